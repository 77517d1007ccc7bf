/*
 * Suspending handler that responds to a chosen date by recomputing the fare.
 */
package app.delivery2

class OnDateSelectedSuspend(private val viewModel: DeliveryOrderViewModel2) {

    suspend operator fun invoke() {
        with(viewModel) { updateFare() }
    }
}
