package address

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The toolbar's OK: completes the selection, saving the draft booking.
 */
internal class CompleteSelectionAction(private val viewModel: AddressViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch {
            viewModel.completeSelectionInternal()
        }
    }
}
