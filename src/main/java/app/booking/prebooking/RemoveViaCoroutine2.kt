/*
 * Suspending helper whose one step is the view model's refreshAfterViaRemoval.
 */
package app.booking.prebooking

internal suspend fun removeViaCoroutine2(viewModel: EditPrebookingViewModel) {
    viewModel.refreshAfterViaRemoval()
}
