/*
 * Suspending wrapper that reloads payment data through loadPayment.
 */
package app.offer

internal suspend fun OfferViewModelImpl.paymentMethodUpdateCoroutine() {
    loadPayment()
}
