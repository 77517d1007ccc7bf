/*
 * Wraps a PaymentCardViewModel receiver as a no-argument function whose invoke calls the view
 * model's refresh.
 */
package app.booking.actions

import app.payment.viewmodel.PaymentCardViewModel
import reflection.FunctionReference

class PaymentMethodUpdatedAction(receiver: Any) :
    FunctionReference(0, receiver, PaymentCardViewModel::class.java, "onPaymentMethodUpdated", "onPaymentMethodUpdated()V", 0),
    Function0<Unit> {
    /**
     * Fails with ClassCastException if the receiver is not a PaymentCardViewModel.
     */
    override fun invoke() {
        (this.receiver as PaymentCardViewModel).refresh()
    }
}
