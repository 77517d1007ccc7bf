/*
 * Saves an existing card by asking the payment repository to make it the default, then turns that
 * call's Status into a Result.
 */
package app.payment5

import app.payments.DeleteCreditCardUseCase
import app.error.AppError
import app.result2.Result
import app.result2.Status
import com.belronex.core.domain.model.payment.DomainCard
import payment.PaymentRepository

internal class SaveExistingCreditCardUseCase(
    private val cardGateway: PaymentRepository,
    private val deleteCreditCardUseCase: DeleteCreditCardUseCase,
) : SaveCreditCardPort {

    /**
     * A Loading status returns whatever deleteCreditCardUseCase gives for the card's id, and an
     * ErrorStatus becomes a fixed error.
     */
    override suspend fun saveCreditCard(card: DomainCard): Result<DomainCard> =
        when (val status = cardGateway.setDefaultCard(card)) {
            is Status.Loading -> deleteCreditCardUseCase.execute(card.id)
            is Status.ErrorStatus -> Result.ErrorResult(AppError("Failed to save credit card"))
        }
}
