/*
 * Suspending step that refreshes the address and then waits for both addresses.
 */
package app.delivery2

class PickupAddressSetSuspend(private val viewModel: DeliveryOrderViewModel2) {

    suspend operator fun invoke() {
        with(viewModel) {
            updateAddress()
            awaitBothAddresses()
        }
    }
}
