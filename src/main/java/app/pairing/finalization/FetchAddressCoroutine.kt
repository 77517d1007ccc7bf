/*
 * Suspending extension on the view model that only awaits fetchFare.
 */
package app.pairing.finalization

internal suspend fun PairingFinalizationViewModelImpl.fetchAddressCoroutine() {
    fetchFare()
}
