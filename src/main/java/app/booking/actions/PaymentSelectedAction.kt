/*
 * Wraps a PairingFinalizationViewModelImpl receiver as a no-argument callback that launches
 * payment-selection work without waiting for it.
 */
package app.booking.actions

import androidx.lifecycle.viewModelScope
import app.pairing.finalization.OnPaymentSelectedCoroutine
import app.pairing.finalization.PairingFinalizationViewModelImpl
import kotlin.jvm.functions.Function0
import reflection.FunctionReference
import kotlinx.coroutines.launch

class PaymentSelectedAction(receiver: Any?) :
    FunctionReference(0, receiver, PairingFinalizationViewModelImpl::class.java, "onPaymentSelected", "onPaymentSelected()V", 0), Function0<Unit> {
    override fun invoke() {
        val viewModel = receiver as PairingFinalizationViewModelImpl
        // The coroutine object is passed as the launch block and runs on the IO dispatcher in
        // viewModelScope. It is cancelled when the view model is cleared.
        viewModel.viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO, block = OnPaymentSelectedCoroutine(viewModel, null))
    }
}
