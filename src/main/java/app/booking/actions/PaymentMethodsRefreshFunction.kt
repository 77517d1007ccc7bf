/*
 * Registered as onPaymentMethodUpdated, but invoking it calls refresh on the bound
 * PaymentViewModel synchronously.
 */
package app.booking.actions

import app.payment3.PaymentViewModel
import reflection.FunctionReference

class PaymentMethodsRefreshFunction(receiver: Any?) :
    FunctionReference(0, receiver, PaymentViewModel::class.java, "onPaymentMethodUpdated", "onPaymentMethodUpdated()V", 0),
    () -> Unit {
    override fun invoke() = (receiver as PaymentViewModel).refresh()
}
