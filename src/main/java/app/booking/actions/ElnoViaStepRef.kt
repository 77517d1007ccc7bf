/*
 * Runs ElnoViaCoordinator.updateElnoViaStep as a coroutine on the caller's Continuation.
 */
package app.booking.actions

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.FunctionBase
import elnovia.navigation.ElnoViaCoordinator

/** Function reference: ElnoViaCoordinator::updateElnoViaStep */
internal class ElnoViaStepRef(
    private val receiver: ElnoViaCoordinator,
) : (Continuation<Unit>) -> Any?, FunctionBase<Any?> {
    override val arity: Int = 1

    /**
     * Returns the result directly. If the method suspends, it returns COROUTINE_SUSPENDED and the
     * continuation is resumed later; no interceptor is put in between.
     */
    override fun invoke(continuation: Continuation<Unit>): Any? =
        receiver::updateElnoViaStep.startCoroutineUninterceptedOrReturn(continuation)
}
