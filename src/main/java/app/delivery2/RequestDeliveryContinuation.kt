/*
 * Suspending step that forwards directly to the view model's requestDelivery.
 */
package app.delivery2

class RequestDeliveryContinuation(private val viewModel: DeliveryOrderViewModel2) {

    suspend operator fun invoke() {
       viewModel.requestDelivery()
    }
}
