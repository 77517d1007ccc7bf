/*
 * Loads the promo, booking and pre-booking settings in sequence, each awaited before the next.
 */
package app.offer

internal suspend fun OfferViewModelImpl.fetchConfigCoroutine() {
    loadPromoEnabled()
    loadBookingEnabled()
    loadPreBookingEnabled()
}
