/*
 * Binds PrebookingRideDetailsViewModel.onFlightInfoUpdated as a no-argument () -> Unit, casting
 * the receiver on each call.
 */
package app.booking.actions

import app.prebooking.PrebookingRideDetailsViewModel
import reflection.FunctionReference

internal class OnFlightInfoUpdatedRef(receiver: Any?) : FunctionReference(
    0,
    receiver,
    PrebookingRideDetailsViewModel::class.java,
    "onFlightInfoUpdated",
    "onFlightInfoUpdated()V",
    0
), Function0<Unit> {

    override fun invoke() {
        (receiver as PrebookingRideDetailsViewModel).onFlightInfoUpdated()
    }
}
