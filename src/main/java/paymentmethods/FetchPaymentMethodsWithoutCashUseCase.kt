package paymentmethods

import app.util.parcel.DomainCash
import app.util.parcel.DomainListWithSelection
import app.util.parcel.PaymentMethod2
import app.result2.Result
import app.delivery3.UseCase

/**
 * Filter out cash payment method if the cash flag is not enabled
 */
internal class FetchPaymentMethodsWithoutCashUseCase(
    private val fetchPaymentMethodsUseCase: FetchPaymentMethodsUseCase,
    private val cashEnabledFlag: UseCase<Boolean>,
) : FetchPaymentMethodsUseCase {

    /**
     * The selection passes through unchanged, so it may still be cash after cash is removed from
     * the items. Errors pass through as they are.
     */
    override suspend fun fetchPaymentMethods(): Result<DomainListWithSelection<PaymentMethod2>> {
        // The flag is read once per call, before the inner fetch.
        val isCashEnabled = cashEnabledFlag.execute()
        return when (val result = fetchPaymentMethodsUseCase.fetchPaymentMethods()) {
            is Result.SuccessResult -> Result.SuccessResult(
                DomainListWithSelection(
                    selection = result.data.selection,
                    items = if (isCashEnabled) {
                        result.data.items  // Include DomainCash if the flag is enabled
                    } else {
                        result.data.items.filterNot { it is DomainCash }   // Exclude DomainCash if the flag is disabled
                    }
                )
            )

            is Result.ErrorResult -> result
        }
    }
}
