/*
 * Wraps the payment repository for the save-card port. A card the repository accepts is passed
 * back unchanged. Any repository error is replaced by one fixed error message.
 */
package app.payments.savecard

import app.error.AppError
import app.payment5.SaveCreditCardPort
import app.result2.Result
import com.belronex.core.domain.model.payment.DomainCard
import payment.PaymentRepository

/**
 * Saves a new credit card.
 */
class CreditCardSaver(private val repository: PaymentRepository) : SaveCreditCardPort {
    override suspend fun saveCreditCard(card: DomainCard): Result<DomainCard> {
        return when (val result = repository.addCard(card)) {
            is Result.SuccessResult -> result
            is Result.ErrorResult -> Result.ErrorResult(AppError("Failed to save credit card"))
        }
    }
}
