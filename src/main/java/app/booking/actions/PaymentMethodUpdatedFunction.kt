/*
 * Binds a DeliveryOrderViewModel2 as a () -> Unit that sends a delivery request in the background
 * and refreshes payment state.
 */
package app.booking.actions

import app.delivery2.DeliveryOrderViewModel2
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import reflection.FunctionReference

class PaymentMethodUpdatedFunction(receiver: Any?) :
    FunctionReference(0, receiver, DeliveryOrderViewModel2::class.java, "onPaymentMethodUpdated", "onPaymentMethodUpdated()V", 0),
    () -> Unit {
    override fun invoke() {
        val viewModel = receiver as DeliveryOrderViewModel2
        // Runs on Dispatchers.IO inside viewModelScope, so it is cancelled when the view model is
        // cleared.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.sendDeliveryRequest()
        }
        // Runs at once on the caller's thread, without waiting for sendDeliveryRequest to finish.
        viewModel.refreshPaymentState()
    }
}
