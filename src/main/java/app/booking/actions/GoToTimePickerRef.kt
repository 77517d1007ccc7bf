/*
 * Wraps the suspending goToTimePicker of PlaceBookingCoordinator as suspend (ZonedDateTime) ->
 * Unit; the arity of 2 counts the ZonedDateTime plus the Continuation listed in the signature.
 */
package app.booking.actions

import app.booking.navigation.PlaceBookingCoordinator as AddressScreenPresenter
import java.time.ZonedDateTime
import reflection.FunctionReference

internal class GoToTimePickerRef(receiver: Any?) : FunctionReference(
    2,
    receiver,
    AddressScreenPresenter::class.java,
    "goToTimePicker",
    "goToTimePicker(Ljava/time/ZonedDateTime;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
    0
), suspend (ZonedDateTime) -> Unit {

    override suspend fun invoke(p1: ZonedDateTime) {
        (receiver as AddressScreenPresenter).goToTimePicker(p1)
    }
}
