/*
 * Suspending handler that refreshes payment info on the view model.
 */
package app.delivery2

class PaymentMethodUpdatedSuspend(private val viewModel: DeliveryOrderViewModel2) {

    suspend operator fun invoke() {
        viewModel.updatePaymentInfo()
    }
}
