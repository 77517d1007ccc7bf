/*
 * A no-argument callback that first sends the call-icon analytics event asynchronously, then runs
 * the view model's onCallAction.
 */
package app.driverdetails

import app.analytics3.CallIconSelectedOnTheWayEvent
import app.payment.trackAnalyticsEventAsync

internal class RequestCallRef(
    private val driverDetailsViewModel: DriverDetailsViewModel,
) : () -> Unit {

    override fun invoke() {
        driverDetailsViewModel.trackAnalyticsEventAsync(driverDetailsViewModel.analytics, CallIconSelectedOnTheWayEvent)
        driverDetailsViewModel.onCallAction()
    }
}
