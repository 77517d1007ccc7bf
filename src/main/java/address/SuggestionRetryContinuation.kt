/*
 * Suspending wrapper that calls completeSelectionInternal again to finish a selection.
 */
package address

internal suspend fun AddressViewModel.retrySuggestionSelection() {
    completeSelectionInternal()
}
