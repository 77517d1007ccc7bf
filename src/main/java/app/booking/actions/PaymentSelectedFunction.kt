/*
 * Binds a DeliveryOrderViewModel2 as a () -> Unit that starts paymentSelectedSuspend rather than
 * calling a handler directly.
 */
package app.booking.actions

import app.delivery2.DeliveryOrderViewModel2
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import reflection.FunctionReference

class PaymentSelectedFunction(receiver: Any?) :
    FunctionReference(0, receiver, DeliveryOrderViewModel2::class.java, "onPaymentSelected", "onPaymentSelected()V", 0),
    () -> Unit {
    override fun invoke() {
        val viewModel = receiver as DeliveryOrderViewModel2
        // On Dispatchers.IO in viewModelScope, so invoke returns immediately and the work is
        // cancelled when the view model is cleared.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.paymentSelectedSuspend()
        }
    }
}
