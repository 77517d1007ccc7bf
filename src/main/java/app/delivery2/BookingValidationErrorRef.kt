/*
 * Zero-argument callable bound to a DeliveryOrderViewModel2. When run, it sends the
 * Prebook7DaysDialogViewedDeliveryFormEvent analytics event itself through
 * trackAnalyticsEventAsync, passing the view model and its navigator.
 */
package app.delivery2

import analytics2.Prebook7DaysDialogViewedDeliveryFormEvent
import app.payment.trackAnalyticsEventAsync
import reflection.FunctionReference

class BookingValidationErrorRef(viewModel: DeliveryOrderViewModel2) :
    FunctionReference(0,
        viewModel,
        DeliveryOrderViewModel2::class.java,
        "onBookingValidationErrorDialogShown",
        "onBookingValidationErrorDialogShown()V",
        0), () -> Unit {

    override fun invoke() {
        with(this.receiver as DeliveryOrderViewModel2) {
            trackAnalyticsEventAsync(this, navigator, Prebook7DaysDialogViewedDeliveryFormEvent)
        }

    }

}
