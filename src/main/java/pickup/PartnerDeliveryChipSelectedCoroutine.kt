/*
 * Tracks the partner banner selection event, then passes the partner id to onAddressChanged.
 */
package pickup

import analytics2.CitygrabBannerSelectedPickup
import app.payment.trackAnalyticsEventSuspend

internal suspend fun PartnerDeliveryChipSelectedCoroutine(viewModel: PickupViewModel2, partnerId: String) {
    viewModel.messageHandler.trackAnalyticsEventSuspend(CitygrabBannerSelectedPickup)
    viewModel.onAddressChanged(partnerId)
}
