/*
 * Error callback that clears the booking state on the calling thread, then launches onRetryAction
 * on the IO dispatcher within viewModelScope.
 */
package app.pairing.finalization

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class OnBookingRequestErrorReference(private val viewModel: PairingFinalizationViewModelImpl) : () -> Unit {
    override fun invoke(){
            viewModel.clearBookingState()
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.onRetryAction()
            }
        }
}
