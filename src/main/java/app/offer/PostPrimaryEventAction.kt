/*
 * A Function0 that, on each call, tracks CoverageDispatchErrorViewedEvent through the view model's
 * analytics. The event is imported under the alias CoverageDispatchErrorViewedBooking.
 */
package app.offer

import analytics2.CoverageDispatchErrorViewedEvent as CoverageDispatchErrorViewedBooking
import app.payment.trackAnalyticsEventAsync

class PostPrimaryEventAction(private val viewModel: OfferViewModelImpl) : Function0<Unit> {
    override fun invoke() {
        viewModel.trackAnalyticsEventAsync(viewModel.analytics, CoverageDispatchErrorViewedBooking)
    }
}
