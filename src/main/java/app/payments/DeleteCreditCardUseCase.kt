package app.payments

import app.error.AppError
import app.result2.Result
import app.result2.Status
import com.belronex.core.domain.model.payment.DomainCard
import payment.PaymentRepository

/**
 * Removes one of the passenger's saved cards from the payment provider.
 */
class DeleteCreditCardUseCase(private val paymentRepository: PaymentRepository) {

    /** Status.Loading (the success status) once the card is deleted, ErrorStatus otherwise. */
    suspend fun deleteCreditCard(card: DomainCard): Status = paymentRepository.deleteCard(card)

    /**
     * Deletes the saved card with this id and returns it. An id that names no saved card, or a
     * failed delete, gives an error.
     */
    suspend fun delete(cardId: String): Result<DomainCard> {
        val card = when (val found = execute(cardId)) {
            is Result.SuccessResult -> found.data
            is Result.ErrorResult -> return found
        }
        return when (val status = deleteCreditCard(card)) {
            is Status.Loading -> Result.SuccessResult(card)
            is Status.ErrorStatus -> Result.ErrorResult(status.error ?: AppError("Failed to delete credit card"))
        }
    }

    /** The saved card with this id (the edit-card form's fetch); an id that names no saved card gives an error. */
    suspend fun execute(cardId: String): Result<DomainCard> = when (val method = paymentRepository.getPaymentMethod(cardId)) {
        is Result.SuccessResult -> (method.data as? DomainCard)?.let { Result.SuccessResult(it) }
            ?: Result.ErrorResult(AppError("Payment method $cardId is not a card"))
        is Result.ErrorResult -> method
    }
}
