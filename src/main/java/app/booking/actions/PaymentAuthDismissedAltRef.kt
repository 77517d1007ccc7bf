/*
 * Starts FinalizationNavigator.onPaymentAuthorizationDismissed as a coroutine on the caller's
 * Continuation.
 */
package app.booking.actions

import finalization.FinalizationNavigator
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.FunctionBase

/** Function reference: FinalizationNavigator::onPaymentAuthorizationDismissed */
internal class PaymentAuthDismissedAltRef(
    private val receiver: FinalizationNavigator,
) : (Continuation<Unit>) -> Any?, FunctionBase<Any?> {
    override val arity: Int = 1

    /**
     * Yields the method's result at once. If the method suspends, it returns COROUTINE_SUSPENDED
     * and the continuation is resumed later, with no interceptor applied.
     */
    override fun invoke(continuation: Continuation<Unit>): Any? =
        receiver::onPaymentAuthorizationDismissed.startCoroutineUninterceptedOrReturn(continuation)
}
