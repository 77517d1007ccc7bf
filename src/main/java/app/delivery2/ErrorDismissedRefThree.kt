/*
 * Zero-argument callable bound to a DeliveryOrderViewModel2. Invoking it casts the stored receiver
 * back and calls its onErrorDismissed.
 */
package app.delivery2

import reflection.FunctionReference

class ErrorDismissedRefThree(viewModel: DeliveryOrderViewModel2) :
    FunctionReference(0,
        viewModel,
        DeliveryOrderViewModel2::class.java,
        "onErrorDismissed",
        "onErrorDismissed()V",
        0), () -> Unit {

    override fun invoke() {
        (this.receiver as DeliveryOrderViewModel2).onErrorDismissed()
    }

}
