/*
 * Turns the suspend method onFavSelectedFromPickup into a Function1 over its Continuation, so code
 * holding only a continuation can start the call directly.
 */
package app.module

import app.booking.navigation.PlaceBookingCoordinator as AddressScreenPresenter
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import reflection.FunctionReference

// Supertype Coroutine
internal class OnFavSelectedFromPickupRef(
    receiver: Any?,
) : FunctionReference(1, receiver, AddressScreenPresenter::class.java, "onFavSelectedFromPickup", "onFavSelectedFromPickup(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0), Function1<Continuation<Unit>, Any?> {
    /**
     * Returns either the method's result or the COROUTINE_SUSPENDED marker; in the second case the
     * outcome arrives later through p1.
     */
    override fun invoke(p1: Continuation<Unit>): Any? = (receiver as AddressScreenPresenter)::onFavSelectedFromPickup.startCoroutineUninterceptedOrReturn(p1)
}
