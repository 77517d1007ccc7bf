/*
 * Binds FavouritesScreenPresenter.goToTimePicker as a suspend one-argument function value. The
 * arity of two counts the date and the Continuation.
 */
package app.booking.actions

import app.navigation3.FavouritesScreenPresenter
import reflection.FunctionReference

class TimePickerNavigation(receiver: Any?) :
    FunctionReference(2, receiver, FavouritesScreenPresenter::class.java, "goToTimePicker", "goToTimePicker(Ljava/time/ZonedDateTime;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0),
    suspend (java.time.ZonedDateTime) -> app.result2.Result<java.time.ZonedDateTime> {
    /**
     * The presenter's Result comes back unchanged, so callers must handle its failure case
     * themselves.
     */
    override suspend fun invoke(currentDate: java.time.ZonedDateTime): app.result2.Result<java.time.ZonedDateTime> {
        return (receiver as FavouritesScreenPresenter).goToTimePicker(currentDate)
    }
}
