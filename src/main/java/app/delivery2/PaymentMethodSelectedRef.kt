/*
 * Zero-argument callable bound to a DeliveryOrderViewModel2. Invoking it clears selectedPayment on
 * the receiver and then runs the receiver's requestDateSelector.
 */
package app.delivery2

import reflection.FunctionReference

class PaymentMethodSelectedRef(viewModel: DeliveryOrderViewModel2) :
    FunctionReference(0,
        viewModel,
        DeliveryOrderViewModel2::class.java,
        "onPaymentMethodSelected",
        "onPaymentMethodSelected()V",
        0), () -> Unit {

    override fun invoke() {
        with(this.receiver as DeliveryOrderViewModel2) {
            selectedPayment = null
            requestDateSelector.invoke()
        }

    }

}
