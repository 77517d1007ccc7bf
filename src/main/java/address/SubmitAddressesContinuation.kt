/*
 * Suspending wrapper that runs the view model's onConfirm.
 */
package address

internal suspend fun AddressViewModel.submitAddresses() {
    onConfirm()
}
