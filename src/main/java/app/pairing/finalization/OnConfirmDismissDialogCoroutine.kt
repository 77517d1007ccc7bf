/*
 * Tracks the dismiss-confirm analytics event and waits for it to finish before running the cancel
 * action.
 */
package app.pairing.finalization

import analytics2.PairPayDismissPromptConfirmSelectedEvent
import app.payment.trackAnalyticsEventSuspend

internal suspend fun PairingFinalizationViewModelImpl.onConfirmDismissDialogCoroutine() {
        analyticsTracker.trackAnalyticsEventSuspend(PairPayDismissPromptConfirmSelectedEvent)
        onCancelAction()
    }
