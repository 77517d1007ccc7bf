/*
 * Starts ElnoViaCoordinator.end on the supplied Continuation; arity 1 is that continuation.
 */
package app.booking.actions

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.FunctionBase
import elnovia.navigation.ElnoViaCoordinator

/** Function reference: ElnoViaCoordinator::end */
internal class RideEndThirdRef(
    private val receiver: ElnoViaCoordinator,
) : (Continuation<Unit>) -> Any?, FunctionBase<Any?> {
    override val arity: Int = 1

    /**
     * There is no interception. The result comes back directly, or COROUTINE_SUSPENDED is returned
     * and the continuation is resumed once end completes.
     */
    override fun invoke(continuation: Continuation<Unit>): Any? =
        receiver::end.startCoroutineUninterceptedOrReturn(continuation)
}
