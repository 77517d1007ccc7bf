/*
 * Suspending helper that passes the given DomainBooking to the view model's saveBooking.
 */
package app.booking.prebooking

import app.booking.request.DomainBooking

internal suspend fun saveRequestViaCoroutine(viewModel: EditPrebookingViewModel, via: DomainBooking) {
    viewModel.saveBooking(via)
}
