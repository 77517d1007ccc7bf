/*
 * Resets the search screen when its text is cleared: suggestions, address details, the selected
 * address and the field text are emptied, then suggestions are refreshed with false.
 */
package app.address.search

import androidx.compose.ui.text.input.TextFieldValue

internal class OnTextClearedReference(private val viewModel: SearchAddressViewModel) : Function0<Unit> {
    override fun invoke() {
        // Clearing the list and posting its converted snapshot under the list's own lock keeps
        // other code that locks the same list from changing it in between.
        synchronized(viewModel.suggestionItems) {
            viewModel.suggestionItems.clear()
            viewModel.suggestionItemsLiveData.postValue(viewModel.toListItems(viewModel.suggestionItems))
        }
        viewModel.detailsLiveData.postValue(null)
        viewModel.selectedAddress = null
        viewModel.searchState.value = TextFieldValue("")
        viewModel.refreshSuggestions(false)
    }
}
