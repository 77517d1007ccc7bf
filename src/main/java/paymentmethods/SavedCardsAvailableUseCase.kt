package paymentmethods

import app.delivery3.UseCase
import app.result2.Result
import com.belronex.core.domain.model.payment.DomainCard

/**
 * Whether the user has a saved card to pay with; without one, the onboarding payment step offers
 * to add a card.
 */
class SavedCardsAvailableUseCase(private val fetchPaymentMethodsUseCase: FetchPaymentMethodsUseCase) : UseCase<Boolean> {
    override suspend fun execute(): Boolean =
        (fetchPaymentMethodsUseCase.fetchPaymentMethods() as? Result.SuccessResult)?.data?.items.orEmpty().any { it is DomainCard }
}
