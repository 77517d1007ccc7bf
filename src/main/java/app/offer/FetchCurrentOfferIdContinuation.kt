/*
 * Suspending wrapper that calls fetchCurrentOfferId on the view model.
 */
package app.offer

internal suspend fun OfferViewModelImpl.fetchCurrentOfferIdContinuation() {
    fetchCurrentOfferId()
}
