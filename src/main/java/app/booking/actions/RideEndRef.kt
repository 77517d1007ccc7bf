/*
 * Runs ElnoViaCoordinator.end on the Continuation passed to invoke, without an interceptor in
 * between.
 */
package app.booking.actions

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.FunctionBase
import elnovia.navigation.ElnoViaCoordinator

/** Function reference: ElnoViaCoordinator::end */
internal class RideEndRef(
    private val receiver: ElnoViaCoordinator,
) : (Continuation<Unit>) -> Any?, FunctionBase<Any?> {
    override val arity: Int = 1

    /**
     * Returns COROUTINE_SUSPENDED if end suspends, and the continuation is then resumed later;
     * otherwise it returns the result at once.
     */
    override fun invoke(continuation: Continuation<Unit>): Any? =
        receiver::end.startCoroutineUninterceptedOrReturn(continuation)
}
