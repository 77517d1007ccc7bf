/*
 * Turns PlaceBookingCoordinator.onCouponsDismissed into a no-argument callback that calls the
 * method on the held coordinator each time it is invoked.
 */
package app.booking.actions

import app.booking.navigation.PlaceBookingCoordinator as AddressScreenPresenter
import kotlin.jvm.internal.FunctionBase

/** Function reference: AddressScreenPresenter::onCouponsDismissed */
internal class CouponsDismissedRef(
    private val receiver: AddressScreenPresenter,
) : () -> Unit, FunctionBase<Unit> {
    override val arity: Int = 0

    override fun invoke() =
        receiver.onCouponsDismissed()
}
