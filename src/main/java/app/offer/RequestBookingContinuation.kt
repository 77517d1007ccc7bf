/*
 * Suspending wrapper that runs requestBooking on the view model.
 */
package app.offer

internal suspend fun OfferViewModelImpl.requestBookingContinuation() {
    requestBooking()
}
