/*
 * Wraps a receiver as a no-argument function that calls dismissPaymentSelector on
 * FinalizationNavigator, imported under the alias AddressScreenPresenter.
 */
package app.booking.actions

import finalization.FinalizationNavigator as AddressScreenPresenter
import reflection.FunctionReference

class DismissPaymentSelectorAction2(receiver: Any) :
    FunctionReference(0, receiver, AddressScreenPresenter::class.java, "dismissPaymentSelector", "dismissPaymentSelector()V", 0),
    Function0<Unit> {
    /**
     * A receiver that is not a FinalizationNavigator fails with ClassCastException at this cast.
     */
    override fun invoke() {
        (this.receiver as AddressScreenPresenter).dismissPaymentSelector()
    }
}
