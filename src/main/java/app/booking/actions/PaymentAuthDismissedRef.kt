/*
 * Runs FinalizationNavigator.onPaymentAuthorizationDismissed on the Continuation passed to invoke,
 * so the caller drives it like a suspend call.
 */
package app.booking.actions

import finalization.FinalizationNavigator
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.FunctionBase

/** Function reference: FinalizationNavigator::onPaymentAuthorizationDismissed */
internal class PaymentAuthDismissedRef(
    private val receiver: FinalizationNavigator,
) : (Continuation<Unit>) -> Any?, FunctionBase<Any?> {
    override val arity: Int = 1

    /**
     * No interceptor is applied. A start that suspends returns COROUTINE_SUSPENDED; otherwise the
     * value itself comes back.
     */
    override fun invoke(continuation: Continuation<Unit>): Any? =
        receiver::onPaymentAuthorizationDismissed.startCoroutineUninterceptedOrReturn(continuation)
}
