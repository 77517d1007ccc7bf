/*
 * Suspend wrapper that only calls the view model's onFailure.
 */
package app.booking.callbacks

internal suspend fun missingPermissionActionCoroutine(viewModel: BookingViewModel) {
    viewModel.onFailure()
}
