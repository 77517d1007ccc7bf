/*
 * Binds the suspending onBookingConfirmed of one FinalizationNavigator as suspend () -> Unit, so
 * it can only be invoked from a coroutine.
 */
package app.booking.actions

import finalization.FinalizationNavigator
import reflection.FunctionReference

internal class OnBookingConfirmedRef(receiver: Any?) : FunctionReference(
    1,
    receiver,
    FinalizationNavigator::class.java,
    "onBookingConfirmed",
    "onBookingConfirmed(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
    0
), suspend () -> Unit {

    override suspend fun invoke() {
        (receiver as FinalizationNavigator).onBookingConfirmed()
    }
}
