/*
 * Suspending extension whose only step is awaiting the view model's fetchPaymentInfo.
 */
package app.pairing.finalization

internal suspend fun PairingFinalizationViewModelImpl.onPaymentSelectedCoroutine() {
        fetchPaymentInfo()
    }
