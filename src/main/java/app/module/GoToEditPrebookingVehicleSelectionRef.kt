/*
 * Wraps goToEditPrebookingVehicleSelection of the aliased receiver as a function taking one
 * String.
 */
package app.module

import app.booking.navigation.PlaceBookingCoordinator as AddressScreenPresenter
import reflection.FunctionReference

// Supertype Function
internal class GoToEditPrebookingVehicleSelectionRef(
    receiver: Any?,
) : FunctionReference(1, receiver, AddressScreenPresenter::class.java, "goToEditPrebookingVehicleSelection", "goToEditPrebookingVehicleSelection(Ljava/lang/String;)V", 0), Function1<String, Unit> {
    /**
     * The String is forwarded unchanged, and the result is Unit.
     */
    override fun invoke(p1: String) = (receiver as AddressScreenPresenter).goToEditPrebookingVehicleSelection(p1)
}
