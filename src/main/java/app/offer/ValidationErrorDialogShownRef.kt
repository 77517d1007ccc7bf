/*
 * Callback that, on each call, sends Prebook7DaysDialogViewedBookingEvent through
 * trackAnalyticsEventAsync using the view model's analytics.
 */
package app.offer

import analytics2.Prebook7DaysDialogViewedBookingEvent
import app.payment.trackAnalyticsEventAsync

internal class
ValidationErrorDialogShownRef(private val viewModel: OfferViewModelImpl) : () -> Unit {
    override fun invoke() {
        trackAnalyticsEventAsync(viewModel, viewModel.analytics, Prebook7DaysDialogViewedBookingEvent)
    }
}
