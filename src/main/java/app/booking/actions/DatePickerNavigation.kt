/*
 * Binds FavouritesScreenPresenter.goToDatePicker as a suspend two-argument function value. The
 * arity of three counts both dates plus the Continuation that the JVM signature adds for a suspend
 * method.
 */
package app.booking.actions

import app.navigation3.FavouritesScreenPresenter
import reflection.FunctionReference

class DatePickerNavigation(receiver: Any?) :
    FunctionReference(3, receiver, FavouritesScreenPresenter::class.java, "goToDatePicker", "goToDatePicker(Ljava/time/ZonedDateTime;Ljava/time/ZonedDateTime;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0),
    suspend (java.time.ZonedDateTime, java.time.ZonedDateTime) -> app.result2.Result<java.time.ZonedDateTime> {
    /**
     * The presenter's Result is returned as is, so a failed or cancelled pick surfaces through it.
     */
    override suspend fun invoke(minDate: java.time.ZonedDateTime, currentDate: java.time.ZonedDateTime): app.result2.Result<java.time.ZonedDateTime> {
        return (receiver as FavouritesScreenPresenter).goToDatePicker(minDate, currentDate)
    }
}
