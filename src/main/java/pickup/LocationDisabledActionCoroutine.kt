/*
 * Suspend step behind the location-disabled banner action. It calls onBookingUpdated.
 */
package pickup

internal suspend fun LocationDisabledActionCoroutine(viewModel: PickupViewModel2) {
    viewModel.onBookingUpdated()
}
