package paymentmethods

import app.payment.googlepay.PaymentMethodsDataSource
import app.result2.Result
import app.util.parcel.DomainListWithSelection
import app.util.parcel.PaymentMethod2
import booking.mapping.toDomainCard

/**
 * The user's saved cards (v2/payment/methods/me with the app's payment provider); the backend lists
 * the default first, which is the selection.
 */
class FetchSavedPaymentMethodsUseCase(
    private val paymentMethodsDataSource: PaymentMethodsDataSource,
    private val paymentProviderName: String,
) : FetchPaymentMethodsUseCase {
    override suspend fun fetchPaymentMethods(): Result<DomainListWithSelection<PaymentMethod2>> =
        when (val result = paymentMethodsDataSource.getPaymentMethods(paymentProviderName)) {
            is Result.SuccessResult -> {
                val cards: List<PaymentMethod2> = result.data.mapNotNull { it.toDomainCard() }
                Result.SuccessResult(DomainListWithSelection(selection = cards.firstOrNull(), items = cards))
            }
            is Result.ErrorResult -> result
        }
}
