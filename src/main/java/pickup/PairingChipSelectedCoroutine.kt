/*
 * Tracks the pair-pay icon selection event, then calls onNavigateBack on the view model.
 */
package pickup

import analytics2.PairPayIconSelectedPickup
import app.payment.trackAnalyticsEventSuspend

internal suspend fun PairingChipSelectedCoroutine(viewModel: PickupViewModel2) {
    viewModel.messageHandler.trackAnalyticsEventSuspend(PairPayIconSelectedPickup)
    viewModel.onNavigateBack()
}
