/*
 * Stands in as a () -> Unit for DeliveryOrderViewModel2.onPickupAddressSet, starting that work on
 * the receiver's viewModelScope itself.
 */
package app.booking.actions

import androidx.lifecycle.viewModelScope
import app.delivery2.DeliveryOrderViewModel2
import app.delivery2.PickupAddressSetSuspend
import reflection.FunctionReference
import kotlinx.coroutines.launch

internal class OnPickupAddressSetRef(receiver: Any?) : FunctionReference(
    0,
    receiver,
    DeliveryOrderViewModel2::class.java,
    "onPickupAddressSet",
    "onPickupAddressSet()V",
    0
), Function0<Unit> {

    // Inlined body of onPickupAddressSet(): launches its coroutine on the view model scope.
    override fun invoke() {
        (receiver as DeliveryOrderViewModel2)
            .viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) {
                // Builds a PickupAddressSetSuspend for the view model and invokes it on the IO
                // dispatcher; the outer invoke returns without waiting for it, and clearing the
                // view model cancels it.
                PickupAddressSetSuspend(receiver as DeliveryOrderViewModel2)()
            }
    }
}
