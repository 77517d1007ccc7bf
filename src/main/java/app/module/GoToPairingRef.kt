/*
 * Exposes the suspend method goToPairing as a function from its Continuation to Any?, so it can be
 * started without a coroutine builder.
 */
package app.module

import app.navigation3.AddressScreenPresenter
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import reflection.FunctionReference

// Supertype Coroutine
internal class GoToPairingRef(
    receiver: Any?,
) : FunctionReference(1, receiver, AddressScreenPresenter::class.java, "goToPairing", "goToPairing(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0), Function1<Continuation<Unit>, Any?> {
    /**
     * Returns the result directly, or COROUTINE_SUSPENDED, in which case p1 is resumed later; the
     * first step runs on the calling thread without interception.
     */
    override fun invoke(p1: Continuation<Unit>): Any? = (receiver as AddressScreenPresenter)::goToPairing.startCoroutineUninterceptedOrReturn(p1)
}
