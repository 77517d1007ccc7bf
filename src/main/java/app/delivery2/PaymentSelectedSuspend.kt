/*
 * Suspending handler that delegates to the view model's updatePaymentInfo.
 */
package app.delivery2

class PaymentSelectedSuspend(private val viewModel: DeliveryOrderViewModel2) {

    suspend operator fun invoke() {
        viewModel.updatePaymentInfo()
    }
}
