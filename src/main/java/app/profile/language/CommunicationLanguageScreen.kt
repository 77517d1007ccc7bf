/*
 * Renders the communication-language screen from the view model's LiveData: a spacer and title
 * card first, then, depending on the loading flag, either the selectable language list with a save
 * button or the generic error view. The list and button come from languageItems and saveState,
 * which the fetch step fills. Each row sends its model back through the item's
 * selectableItemReference.
 */
package app.profile.language

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import app.passenger.theme.Dimens
import app.passenger.theme.PassengerAppTheme
import app.selection.SelectableItem
import app.selection.TextModel
import app.toolbar.PrimaryButtonModel
import app.toolbar.ToolbarModel
import app.ui2.CardTitles
import app.ui2.PrimaryButton
import app.ui2.SelectionIndicator
import app.ui2.cellText
import app.ui2.showGenericError
import app.ui2.textCell

@Composable
fun CommunicationLanguageScreen(viewModel: UserCommunicationLanguageViewModel){
    // Each observed value except isLoading gets a default, so the screen can compose before the
    // view model posts anything.
    val toolbarModel by viewModel.screenState.observeAsState(ToolbarModel())
    val languages by viewModel.languageItems.observeAsState(emptyList())
    val isLoading by viewModel.isLoading.observeAsState()
    val saveButtonModel by viewModel.saveState.observeAsState(PrimaryButtonModel(title = "", onClick ={}))
    PassengerAppTheme {
        Column {
            Spacer(modifier = Modifier.height(Dimens.p0))
            CardTitles(model = toolbarModel ?: ToolbarModel())
            // Comparing against the Boolean literals covers a null isLoading: until a value
            // arrives, only the spacer and title render.
            if (false == isLoading) {
                LanguageListWithSaveButton(languages.orEmpty(), saveButtonModel ?: PrimaryButtonModel(title = "", onClick = {}))
            } else if (true == isLoading) {
                showGenericError()
            }
        }
    }
}

/**
 * Lays out a scrollable list of languages above a full-width save button.
 */
@Composable
fun LanguageListWithSaveButton(languages: List<SelectableItem<CommunicationLanguageItemModel>> ,saveButtonModel: PrimaryButtonModel){
    val listState = rememberLazyListState()
    // The weight(1f) on the list gives it whatever height the button leaves over, so the button
    // stays on screen however long the list grows.
    Column(Modifier.padding(vertical = Dimens.x)) {
        // Language list section
        LazyColumn(
            modifier = Modifier
                .weight(1f), // Allow the LazyColumn to fill the available space
            state = listState
        ) {
            // Rows are built by index, and the label comes from the SelectableItem's displayText
            // rather than the wrapped model's.
            items(languages.size) { index ->
                val item = languages[index]
                // A click passes the row's CommunicationLanguageItemModel to its
                // selectableItemReference, and SelectionIndicator reads the selected state from
                // the item itself.
                textCell(
                    modifier = Modifier.padding(horizontal = Dimens.x).fillMaxWidth(),
                    startContent = { cellText(modifier = it, model = TextModel(text = item.displayText)) },
                    endContent = { SelectionIndicator(modifier = it, item = item) },
                    onClick = { item.selectableItemReference(item.model) }
                )
            }
        }

        // Save button section
        PrimaryButton(
            modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.x), model = saveButtonModel
        )
    }
}
