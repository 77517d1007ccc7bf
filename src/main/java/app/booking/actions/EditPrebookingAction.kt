/*
 * Exposes goToEditPrebooking of the aliased PlaceBookingCoordinator as a no-argument callback. A
 * receiver of another type throws when invoked.
 */
package app.booking.actions

import app.booking.navigation.PlaceBookingCoordinator as AddressScreenPresenter
import kotlin.jvm.functions.Function0
import reflection.FunctionReference

class EditPrebookingAction(receiver: Any?) :
    FunctionReference(0, receiver, AddressScreenPresenter::class.java, "goToEditPrebooking", "goToEditPrebooking()V", 0), Function0<Unit> {
    override fun invoke() {
        (receiver as AddressScreenPresenter).goToEditPrebooking()
    }
}
