/*
 * Runs isLoading.execute() on the view model and passes its Boolean result to onResult.
 */
package app.booking.prebooking

suspend fun getViasFeatureEnableStatus(
    viewModel: EditPrebookingViewModel,
    onResult: (Boolean) -> Unit
) {
    onResult(viewModel.isLoading.execute())
}
