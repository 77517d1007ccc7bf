/*
 * Checks a DomainCard one field at a time: security code, number, expiry, address and holder name.
 * Each check gathers CardValidationError values and returns CardValidationResult.Error with them,
 * or Empty when none were found, so the checks can run independently and in any order. Only the
 * address check suspends, because it fetches the locale list to confirm the country.
 */
package app.validator

import app.card.validation.CardValidationError
import app.card.validation.CardValidationResult
import app.card.validation.CardValidator
import app.locale.GetLocaleListUseCase
import app.locale.PostalCodeDescriptor as AddressOptions
import app.net.resource.letIfBothNonNull
import app.result2.Result
import com.belronex.core.domain.model.payment.DomainCard

class DomainCardValidatorImpl(private val addressRepository: GetLocaleListUseCase) : CardValidator {

    override fun validateSecurityCode(domainCard: DomainCard): CardValidationResult {
        // A null cvc counts as the wrong length; a non-null one must have exactly the brand's
        // cvcLength characters, so "12" against 3 fails.
        val cvcLengthValid = domainCard.cvc?.let { cvcValue ->
            domainCard.brand.cvcLength == cvcValue.length
        } ?: false

        return mutableListOf<CardValidationError>().apply {
            if (!cvcLengthValid) add(CardValidationError.LENGTH_VALIDATION_ERROR)
            // firstOrNull is null for a null or empty cvc, so a missing code reports both errors;
            // the characters are never checked for digits.
            if (domainCard.cvc?.firstOrNull() == null) add(CardValidationError.CVC_VALIDATION_ERROR)
        }.let {
            if (it.size > 0) {
                CardValidationResult.Error(it)
            } else {
                CardValidationResult.Empty
            }
        }
    }

    /**
     * Runs three checks on the number: the Luhn checksum, its length against the brand's
     * numberLength, and the brand's numberRegex; a null number fails all three.
     */
    @Suppress("NestedBlockDepth")
    override fun validateCardNumber(domainCard: DomainCard): CardValidationResult {

        /**
         * LUHN algorithm is a simple checksum formula that validates a variety of
         * identification numbers, such as credit card numbers, by doing a calculation to the
         * original number and comparing it to the last digit, called the "check digit",
         * of the original number.
         */
        val luhnAlgorithmValid: Boolean = domainCard.number?.let {
            // Starts true so the first flip leaves the rightmost check digit undoubled and doubles
            // every second digit leftward; for "18" that gives 8 + 2 = 10, which passes.
            var isEven = true
            var isValid = true
            var checkSum = 0
            for (i in it.length - 1 downTo 0) {
                val previousChar: Char = it[i]
                if (Character.isDigit(previousChar)) {
                    var currentIteration: Int = Character.getNumericValue(previousChar)
                    isEven = isEven.not()
                    if (isEven) currentIteration *= 2
                    // Subtracting 9 from a doubled value of 10 to 18 equals adding its two digits,
                    // so 7 * 2 = 14 becomes 5.
                    if (currentIteration > 9) currentIteration -= 9
                    checkSum += currentIteration
                } else {
                    // Only digits are allowed in the card number
                    isValid = false
                    break
                }
            }
            // An empty number skips the loop and leaves checkSum at 0, so it passes Luhn and only
            // the length check can reject it.
            isValid && checkSum % 10 == 0
        } ?: false

        // Check if card number length matches the length expected for the card brand
        val numberLengthValid =
            domainCard.number?.length == domainCard.brand.numberLength

        // Check if card number matches the number pattern of the card brand
        val regexValidation: Boolean = domainCard.number?.let { number ->
            domainCard.brand.numberRegex.matches(number)
        } ?: false

        return mutableListOf<CardValidationError>().apply {
            if (!luhnAlgorithmValid) add(CardValidationError.OTHER_VALIDATION_ERROR)
            // Length and pattern failures share LENGTH_VALIDATION_ERROR, so a number of the right
            // length that misses the brand regex is still reported as a length error.
            if (!(numberLengthValid && regexValidation)) add(CardValidationError.LENGTH_VALIDATION_ERROR)
        }.let {
            if (it.isNotEmpty()) {
                CardValidationResult.Error(it)
            } else {
                CardValidationResult.Empty
            }
        }
    }

    override fun validateExpiryDate(domainCard: DomainCard): CardValidationResult {
        // ExpiryDateCheck is passed as the function to apply to month and year; a null from
        // letIfBothNonNull becomes a single DATE_VALIDATION_ERROR.
        return letIfBothNonNull(
            domainCard.expMonth,
            domainCard.expYear,
            ExpiryDateCheck,
        ) ?: CardValidationResult.Error(
            listOf(CardValidationError.DATE_VALIDATION_ERROR),
        )
    }

    /**
     * This method excepts a card with address data not null as source of data to trigger the validation.
     */
    override suspend fun validateAddress(
        domainCard: DomainCard,
        options: AddressOptions,
    ): CardValidationResult {
        val countryValidationError = CardValidationError.COUNTRY_VALIDATION_ERROR
        val validationErrores = mutableListOf<CardValidationError>().apply {
            // Check for country code
            domainCard.address?.country.let { country ->
                if (country.isNullOrEmpty()) {
                    // A null address, a null country or an empty country fails here without
                    // fetching the locale list.
                    add(countryValidationError)
                } else {
                    // Check if country code is ISO_COUNTRY_CODE standard
                    when (val result = addressRepository.getLocaleList()) {
                        is Result.SuccessResult -> {
                            // The country must equal some locale entry's country exactly, case
                            // included; a failed locale fetch is also reported as a country error.
                            result.data.any {
                                it.country == domainCard.address?.country
                            }.let { valid ->
                                if (!valid) add(countryValidationError)
                            }
                        }

                        is Result.ErrorResult -> add(countryValidationError)
                    }
                }
            }
            // The postal code is checked only when the options ask for it; a missing value fails
            // before the options' validator is consulted.
            if (options.checkPostalCode) {
                domainCard.address?.postalCode.let { postalCode ->
                    if (postalCode.isNullOrEmpty()) {
                        add(CardValidationError.POSTAL_CODE_VALIDATION_ERROR)
                    } else {
                        if (options.postalCodeValidator.isValid(postalCode).not()) {
                            add(CardValidationError.POSTAL_CODE_VALIDATION_ERROR)
                        }
                    }
                }
            }
        }
        return if (validationErrores.size > 0) {
            CardValidationResult.Error(validationErrores)
        } else {
            CardValidationResult.Empty
        }
    }

    override fun validateHolderName(domainCard: DomainCard): CardValidationResult {
        return if (domainCard.name.isNullOrEmpty()) {
            // A missing name returns Error with a null list rather than an error code, and a
            // whitespace-only name passes.
            CardValidationResult.Error(null)
        } else {
            CardValidationResult.Empty
        }
    }
}
