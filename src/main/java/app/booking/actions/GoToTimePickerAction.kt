/*
 * Wraps a PlaceBookingCoordinator receiver as a suspend function that takes a ZonedDateTime and
 * passes it to goToTimePicker.
 */
package app.booking.actions

import app.booking.navigation.PlaceBookingCoordinator as AddressScreenPresenter
import java.time.ZonedDateTime
import reflection.FunctionReference

class GoToTimePickerAction(receiver: Any) :
    FunctionReference(2, receiver, AddressScreenPresenter::class.java, "goToTimePicker", "goToTimePicker(Ljava/time/ZonedDateTime;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0),
    suspend (ZonedDateTime) -> Any? {

    override suspend fun invoke(zonedDateTime: ZonedDateTime): Any? {
        // The signature string lists both the ZonedDateTime and a Continuation because
        // goToTimePicker suspends; whatever it returns goes straight back to the caller.
        return (this.receiver as AddressScreenPresenter).goToTimePicker(zonedDateTime)
    }
}
