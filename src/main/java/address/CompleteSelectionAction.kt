package address

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The toolbar's OK (enabled only while the selection is complete): completes the selection, saving
 * the draft booking, then submits the addresses (onConfirm: the panel's offer sheet).
 */
internal class CompleteSelectionAction(private val viewModel: AddressViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch {
            viewModel.completeSelectionInternal()
            viewModel.submitAddresses()
        }
    }
}
