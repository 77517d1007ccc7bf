/*
 * Reacts to each edit in the address search field: it stores the new value, cancels any running
 * search job and may start a fresh one through fetchSuggestions on the IO dispatcher.
 */
package app.address.search

import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

internal class OnTextChangedReference(private val viewModel: SearchAddressViewModel) : Function1<TextFieldValue, Unit> {
    override fun invoke(p1: TextFieldValue) {
        viewModel.searchState.value = p1
        val text = p1.text

        // Cancelling runs even when no new search is launched, so typing exactly the selected
        // address's description still stops the previous search.
        viewModel.searchJob?.cancel()

        // Only search again when the text is not the selected address itself
        if (text != viewModel.selectedAddress?.description) {
            viewModel.searchJob = viewModel.viewModelScope.launch(Dispatchers.IO) {
                fetchSuggestions(viewModel, text)
            }
        }
    }
}
