/*
 * Callback that logs the CoverageDispatchErrorViewedDeliveryForm analytics event via
 * trackAnalyticsEventAsync, passing the view model and its navigator.
 */
package app.delivery2

import analytics2.CoverageDispatchErrorViewedDeliveryForm
import app.payment.trackAnalyticsEventAsync

class ShowErrorEventAction(private val viewModel: DeliveryOrderViewModel2) : () -> Unit {

    override fun invoke() {
        with(viewModel) {
            trackAnalyticsEventAsync(this, navigator, CoverageDispatchErrorViewedDeliveryForm)
        }
    }

}
