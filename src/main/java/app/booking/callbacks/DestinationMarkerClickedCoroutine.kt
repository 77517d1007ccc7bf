/*
 * Records the destination-selected analytics event through the view model's resource provider.
 */
package app.booking.callbacks

import analytics2.SetDestinationSelectedBooking

internal suspend fun destinationMarkerClickedCoroutine(viewModel: BookingViewModel) {
    viewModel.resourceProvider.track(SetDestinationSelectedBooking)
}
