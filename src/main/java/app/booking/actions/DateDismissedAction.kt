/*
 * Adapts a FavouritesScreenPresenter receiver into a no-argument callback that calls its
 * onDateDismissed, casting on every call.
 */
package app.booking.actions

import app.navigation3.FavouritesScreenPresenter
import kotlin.jvm.functions.Function0
import reflection.FunctionReference

class DateDismissedAction(receiver: Any?) :
    FunctionReference(0, receiver, FavouritesScreenPresenter::class.java, "onDateDismissed", "onDateDismissed()V", 0), Function0<Unit> {
    override fun invoke() {
        (receiver as FavouritesScreenPresenter).onDateDismissed()
    }
}
