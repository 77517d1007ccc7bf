/*
 * Wraps a PrebookingRideDetailsViewModel receiver as a no-argument function that calls its
 * onPickupAddressSet.
 */
package app.booking.actions

import app.prebooking.PrebookingRideDetailsViewModel
import reflection.FunctionReference

class PickupAddressSetAction(receiver: Any) :
    FunctionReference(0, receiver, PrebookingRideDetailsViewModel::class.java, "onPickupAddressSet", "onPickupAddressSet()V", 0),
    Function0<Unit> {
    /**
     * A receiver of another type fails with ClassCastException, but only when invoked.
     */
    override fun invoke() {
        (this.receiver as PrebookingRideDetailsViewModel).onPickupAddressSet()
    }
}
