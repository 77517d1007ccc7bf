/*
 * Wraps onCreditCardActionsDismissed as a no-argument callback; the leading 0 matches Function0's
 * arity, just as 1 does for the one-argument references.
 */
package app.module

import flow.ManagePaymentMethodsCallbacks as AddressScreenPresenter
import reflection.FunctionReference

// Supertype Function
internal class OnCreditCardActionsDismissedRef(
    receiver: Any?,
) : FunctionReference(0, receiver, AddressScreenPresenter::class.java, "onCreditCardActionsDismissed", "onCreditCardActionsDismissed()V", 0), Function0<Unit> {
    /**
     * The receiver is cast on each call before delegating.
     */
    override fun invoke() = (receiver as AddressScreenPresenter).onCreditCardActionsDismissed()
}
