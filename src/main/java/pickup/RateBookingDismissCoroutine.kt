/*
 * Dismissing a rating saves the given booking to unratedBookingFlow.
 */
package pickup

import app.booking.request.DomainBooking

// Ratings
internal suspend fun RateBookingDismissCoroutine(viewModel: PickupViewModel2, rating: DomainBooking) {
    viewModel.unratedBookingFlow.save(rating)
}
