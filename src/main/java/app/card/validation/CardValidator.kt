package app.card.validation

import app.locale.PostalCodeDescriptor as DomainAddress
import com.belronex.core.domain.model.payment.DomainCard

/**
 * Each method checks one part of the card and returns Empty on success or Error, whose list may be
 * null. validateAddress suspends, so it must be called from a coroutine.
 */
interface CardValidator {
    /**
     * Validates the card holder name
     * @param card the card to look for the name
     * @return the [CardValidationResult]
     */
    fun validateHolderName(card: DomainCard): CardValidationResult

    /**
     * Validates the card number
     * @param card the card whose number to validate
     * @return the [CardValidationResult]
     */
    fun validateCardNumber(card: DomainCard): CardValidationResult

    /**
     * Validates the card's expiry date
     * @param card the card to look for expiry date
     * @return the [CardValidationResult]
     */
    fun validateExpiryDate(card: DomainCard): CardValidationResult

    /**
     * Validates the security code of the card
     * @param card the card to look for the security code
     * @return the [CardValidationResult]
     */
    fun validateSecurityCode(card: DomainCard): CardValidationResult

    /**
     * Validates a card's billing address
     * @param card the card whose billing address to validate
     * @param address the address to look for postal code
     * @return the [CardValidationResult]
     */
    suspend fun validateAddress(
        card: DomainCard,
        address: DomainAddress
    ): CardValidationResult
}
