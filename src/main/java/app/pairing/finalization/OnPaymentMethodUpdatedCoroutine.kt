/*
 * Awaits fetchPaymentInfo on the view model and does nothing else.
 */
package app.pairing.finalization

internal suspend fun PairingFinalizationViewModelImpl.onPaymentMethodUpdatedCoroutine() {
        fetchPaymentInfo()
    }
