/*
 * Tracks the delivery banner selection event, then calls onConfirmRequested. The call waits until
 * tracking has finished.
 */
package pickup

import analytics2.DeliveryBannerSelectedPickup
import app.payment.trackAnalyticsEventSuspend

internal suspend fun DeliveryChipSelectedCoroutine(viewModel: PickupViewModel2) {
    viewModel.messageHandler.trackAnalyticsEventSuspend(DeliveryBannerSelectedPickup)
    viewModel.onConfirmRequested()
}
