/*
 * Turns PrebookingRideDetailsViewModel.onDestinationAddressSet into a no-argument callback; every
 * invoke calls it on the view model passed at construction.
 */
package app.booking.actions

import app.prebooking.PrebookingRideDetailsViewModel
import kotlin.jvm.internal.FunctionBase

/** Function reference: PrebookingRideDetailsViewModel::onDestinationAddressSet */
internal class DestinationAddressSetRef(
    private val receiver: PrebookingRideDetailsViewModel,
) : () -> Unit, FunctionBase<Unit> {
    override val arity: Int = 0

    override fun invoke() =
        receiver.onDestinationAddressSet()
}
