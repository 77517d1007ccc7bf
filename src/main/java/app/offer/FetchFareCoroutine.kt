/*
 * Fetches the fare for one selection key. On success it attaches the fare to the matching offer
 * item, rebuilds the offer items and tracks a fare-viewed analytics event.
 */
package app.offer

import analytics2.FareViewedEvent
import app.booking.request.SelectionKey
import app.payment.trackAnalyticsEventAsync
import app.result2.Result
import fare.DomainFare

suspend fun fetchFareCoroutine(
    viewModel: OfferViewModelImpl,
    fareRequest: SelectionKey
) {
    val fetchFareStatus = viewModel.discountUseCase.fetchFare(fareRequest)
    if (fetchFareStatus is Result.SuccessResult) {
        // A key with no entry in offerProps skips the assignment, but the items are still rebuilt
        // and the event is still tracked.
        val itemOrNull = viewModel.offerProps[fareRequest]
        if (itemOrNull != null) {
            itemOrNull.domainFare = fetchFareStatus.data as DomainFare
        }
        viewModel.buildOfferItems()
        viewModel.trackAnalyticsEventAsync(viewModel.analytics, FareViewedEvent)
    } else if (fetchFareStatus is Result.ErrorResult) {
    }
}
