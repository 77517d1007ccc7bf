package app.module

import app.booking.navigation.PlaceBookingCoordinator as AddressScreenPresenter
import reflection.FunctionReference

// Supertype Function
internal class GoBackBookingRef(
    receiver: Any?,
) : FunctionReference(0, receiver, AddressScreenPresenter::class.java, "goBack", "goBack()V", 0), Function0<Unit> {
    /**
     * The booking screen's back chip: back to the screen before, as the system back goes.
     */
    override fun invoke() = (receiver as AddressScreenPresenter).goBack()
}
