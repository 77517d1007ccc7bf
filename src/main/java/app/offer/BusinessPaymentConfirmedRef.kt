/*
 * Adapts a Boolean callback to the view model: each call launches
 * businessPaymentAcknowledgedCoroutine with the received flag.
 */
package app.offer

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class
BusinessPaymentConfirmedRef(private val viewModel: OfferViewModelImpl) :
    (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        // The launch returns at once; the job runs on IO and is cancelled when viewModelScope is
        // cleared.
        viewModel.viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) {
            viewModel.businessPaymentAcknowledgedCoroutine(confirmed)
        }
    }
}
