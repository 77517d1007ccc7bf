/*
 * Maps each booking-map marker tap to one fixed analytics event and hands it to the tracking use
 * case.
 */
package analytics

import analytics2.SetDestinationSelectedBooking
import analytics2.SetPickupSelectedBooking
import app.analytics.usecase.TrackAnalyticsEventUseCase

/** The booking map's marker taps as the app's analytics events. */
class BookingAnalyticsTracker(private val trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase) : AnalyticsTracker {

    /**
     * Both taps report on the booking page, with set_pickup_selected or set_destination_selected.
     */
    override suspend fun trackPickupMarkerClicked() = trackAnalyticsEventUseCase.track(SetPickupSelectedBooking)

    override suspend fun trackDestinationMarkerClicked() = trackAnalyticsEventUseCase.track(SetDestinationSelectedBooking)
}
