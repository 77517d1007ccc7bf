/*
 * Tests each field check of the card validator on its own. One helper builds a card whose defaults
 * pass every check, so each case changes one field and reads the errors it gets back. A pass is
 * compared with CardValidationResult.Empty and a failure with the error list of
 * CardValidationResult.Error. The address check also takes a postal-code descriptor looked up for
 * the card's country locale.
 */
package app.validator

import app.card.CardBrandLookup
import app.card.validation.CardValidationError
import app.card.validation.CardValidationResult
import app.locale.GetLocaleListUseCase
import app.postalcode.GetLocalePostalCodeDescriptorUseCase
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.payment.DomainCard
import java.time.ZonedDateTime
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The card form's rules: number (brand prefix, length, Luhn), expiry, CVC length by brand, holder name, billing country and postal code. */
class DomainCardValidatorImplTest {
    private val validator = DomainCardValidatorImpl(GetLocaleListUseCase())
    private val brands = CardBrandLookup()
    /**
     * The default expiry is next December, counted from the clock. A fixed year would one day lie
     * in the past and break every default card.
     */
    private val nextYear = ZonedDateTime.now().year + 1

    /**
     * The brand comes from the number through findIntent, so a different number also changes the
     * brand that the CVC length check uses. For example, the 15-digit number passes with a 4-digit
     * code at 327 but fails with "123" at 344. The postal code is null by default.
     */
    private fun card(number: String = "4242424242424242", month: Int? = 12, year: Int? = nextYear, cvc: String? = "123",
                     name: String? = "PAT PASSENGER", country: String? = "BE", postalCode: String? = null) =
        DomainCard("card", number = number, expMonth = month, expYear = year, cvc = cvc, brand = brands.findIntent(number),
            name = name, address = DomainAddress(country = country, postalCode = postalCode))

    /**
     * Gives null for any result that is not an Error, so comparing an expected list with a passing
     * result fails the assertion instead of throwing.
     */
    private fun errors(result: CardValidationResult) = (result as? CardValidationResult.Error)?.errors

    @Test
    fun aNumberMustFitItsBrandAndPassTheLuhnCheck() {
        assertEquals(CardValidationResult.Empty, validator.validateCardNumber(card()))
        assertEquals(CardValidationResult.Empty, validator.validateCardNumber(card("5555555555554444")))
        assertEquals(CardValidationResult.Empty, validator.validateCardNumber(card("378282246310005", cvc = "1234")))
        // Only the last digit differs from the default passing number, so the length still fits
        // and only the checksum fails, reported as OTHER_VALIDATION_ERROR.
        assertEquals(listOf(CardValidationError.OTHER_VALIDATION_ERROR), errors(validator.validateCardNumber(card("4242424242424241"))))
        // Twelve digits give the length error alone, with no checksum error in the list.
        assertEquals(listOf(CardValidationError.LENGTH_VALIDATION_ERROR), errors(validator.validateCardNumber(card("424242424242"))))
    }

    @Test
    fun aPastExpiryIsRefused() {
        assertEquals(CardValidationResult.Empty, validator.validateExpiryDate(card()))
        // Two years back is in the past whatever the month.
        assertEquals(listOf(CardValidationError.DATE_VALIDATION_ERROR),
            errors(validator.validateExpiryDate(card(month = 1, year = nextYear - 2))))
        // A missing month is refused as a date error.
        assertEquals(listOf(CardValidationError.DATE_VALIDATION_ERROR), errors(validator.validateExpiryDate(card(month = null))))
    }

    @Test
    fun theSecurityCodeHasTheBrandsLength() {
        assertEquals(CardValidationResult.Empty, validator.validateSecurityCode(card()))
        assertEquals(listOf(CardValidationError.LENGTH_VALIDATION_ERROR), errors(validator.validateSecurityCode(card(cvc = "12"))))
        assertEquals(listOf(CardValidationError.LENGTH_VALIDATION_ERROR),
            errors(validator.validateSecurityCode(card("378282246310005", cvc = "123"))))
        // A missing code reports both errors, in this order.
        assertEquals(listOf(CardValidationError.LENGTH_VALIDATION_ERROR, CardValidationError.CVC_VALIDATION_ERROR),
            errors(validator.validateSecurityCode(card(cvc = null))))
    }

    @Test
    fun theHolderNameIsRequired() {
        assertEquals(CardValidationResult.Empty, validator.validateHolderName(card()))
        // An empty name is refused with an Error that carries no error list.
        assertEquals(CardValidationResult.Error(null), validator.validateHolderName(card(name = "")))
    }

    @Test
    fun theBillingCountryMustBeKnownAndItsPostalCodeValid() = runBlocking {
        val postal = GetLocalePostalCodeDescriptorUseCase()
        // A locale with only a country set, used to look up the Belgian postal-code descriptor.
        val belgium = postal(Locale("", "BE"))
        val us = postal(Locale.US)
        assertEquals(CardValidationResult.Empty, validator.validateAddress(card(), belgium))
        // Both an unknown code and no country at all give the country error, even with a valid
        // descriptor.
        assertEquals(listOf(CardValidationError.COUNTRY_VALIDATION_ERROR), errors(validator.validateAddress(card(country = "XX"), belgium)))
        assertEquals(listOf(CardValidationError.COUNTRY_VALIDATION_ERROR), errors(validator.validateAddress(card(country = null), belgium)))
        assertEquals(CardValidationResult.Empty, validator.validateAddress(card(country = "US", postalCode = "94107"), us))
        assertEquals(listOf(CardValidationError.POSTAL_CODE_VALIDATION_ERROR),
            errors(validator.validateAddress(card(country = "US", postalCode = "9410"), us)))
        // With the US descriptor a missing postal code is refused, while the Belgian default card
        // with none passes at 361.
        assertEquals(listOf(CardValidationError.POSTAL_CODE_VALIDATION_ERROR),
            errors(validator.validateAddress(card(country = "US"), us)))
    }
}
