/*
 * When invoked, it passes the PairingFinalizationViewModelImpl's viewModelScope, Dispatchers.IO
 * and an OnPaymentMethodUpdatedCoroutine to i6.f_2.x, then calls launchBookingRequest on the same
 * view model.
 */
package app.booking.actions

import app.pairing.finalization.OnPaymentMethodUpdatedCoroutine
import app.pairing.finalization.PairingFinalizationViewModelImpl
import androidx.lifecycle.viewModelScope
import reflection.FunctionReference

class PaymentSheetMethodUpdatedAction(receiver: Any) : FunctionReference(0, receiver, PairingFinalizationViewModelImpl::class.java, "onPaymentMethodUpdated", "onPaymentMethodUpdated()V", 0), Function0<kotlin.Unit> {
    override fun invoke() {
        val viewModel = this.receiver as PairingFinalizationViewModelImpl
        // Starts the update coroutine in the view model's scope before requesting the booking.
        i6.f_2.x(
            viewModel.viewModelScope,
            kotlinx.coroutines.Dispatchers.IO,
            0,
            OnPaymentMethodUpdatedCoroutine(viewModel, null),
            2,
            null
        )
        // launchBookingRequest is called as soon as i6.f_2.x returns. The value that call returns
        // is not kept, and nothing here links the two calls.
        viewModel.launchBookingRequest()
    }
}
