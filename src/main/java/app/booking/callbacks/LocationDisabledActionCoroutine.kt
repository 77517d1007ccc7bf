/*
 * Suspend wrapper that only calls the view model's onError.
 */
package app.booking.callbacks

internal suspend fun locationDisabledActionCoroutine(viewModel: BookingViewModel) {
    viewModel.onError()
}
