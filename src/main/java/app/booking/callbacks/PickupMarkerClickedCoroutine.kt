/*
 * Records the pickup-selected analytics event through the view model's resource provider.
 */
package app.booking.callbacks

import analytics2.SetPickupSelectedBooking

internal suspend fun pickupMarkerClickedCoroutine(viewModel: BookingViewModel) {
    viewModel.resourceProvider.track(SetPickupSelectedBooking)
}
