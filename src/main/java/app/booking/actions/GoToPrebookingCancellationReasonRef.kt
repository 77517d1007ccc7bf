/*
 * Exposes goToPrebookingConfirmationCustomCancellationReason of PlaceBookingCoordinator, reached
 * through the alias AddressScreenPresenter, as a () -> Unit; the class name is shorter than the
 * name of the method it binds.
 */
package app.booking.actions

import app.booking.navigation.PlaceBookingCoordinator as AddressScreenPresenter
import reflection.FunctionReference

internal class GoToPrebookingCancellationReasonRef(receiver: Any?) : FunctionReference(
    0,
    receiver,
    AddressScreenPresenter::class.java,
    "goToPrebookingConfirmationCustomCancellationReason",
    "goToPrebookingConfirmationCustomCancellationReason()V",
    0
), Function0<Unit> {

    override fun invoke() {
        (receiver as AddressScreenPresenter).goToPrebookingConfirmationCustomCancellationReason()
    }
}
