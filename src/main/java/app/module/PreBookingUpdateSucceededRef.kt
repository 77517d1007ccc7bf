/*
 * Exposes the suspend method onPreBookingUpdateSucceeded as a function over its Continuation, so
 * it can be started without a coroutine builder.
 */
package app.module

import app.booking.navigation.PlaceBookingCoordinator as AddressScreenPresenter
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import reflection.FunctionReference

// Supertype Coroutine
internal class PreBookingUpdateSucceededRef(
    receiver: Any?,
) : FunctionReference(1, receiver, AddressScreenPresenter::class.java, "onPreBookingUpdateSucceeded", "onPreBookingUpdateSucceeded(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0), Function1<Continuation<Unit>, Any?> {
    /**
     * The first step runs on the calling thread; if the method suspends, the COROUTINE_SUSPENDED
     * marker is returned and p1 receives the result when the method resumes.
     */
    override fun invoke(p1: Continuation<Unit>): Any? = (receiver as AddressScreenPresenter)::onPreBookingUpdateSucceeded.startCoroutineUninterceptedOrReturn(p1)
}
