/*
 * Renders the notes editor. NotesScreen observes the view model's toolbar, loading, content and
 * error LiveData, each with a default so the first composition already has values, and passes them
 * to ToolbarScaffold. The scaffold's content slot shows NotesContent with the current input model,
 * which is a single note field filling the padded screen area.
 */
package app.booking.ui

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import app.ui2.ToolbarScaffold
import app.notes.NotesViewModel
import app.passenger.theme.Dimens
import app.passenger.theme.PassengerAppTheme
import app.toolbar.InputFieldModel
import app.toolbar.ToolbarModel
import app.ui2.NoteInputField

@Composable
fun NotesScreen(notesViewModel: NotesViewModel) {
    val toolbarData = notesViewModel.toolbarState.observeAsState(initial = ToolbarModel())
    val isLoading = notesViewModel.loadingLive.observeAsState(initial = false)
    val isContent = notesViewModel.isLoading.observeAsState(initial = false)
    val isError = notesViewModel.errorLive.observeAsState(initial = false)
    val uiEditFare = notesViewModel.uiState

    PassengerAppTheme {
        ToolbarScaffold(isLoading = isLoading.value,
            isContent = isContent.value,
            isError = isError.value,
            toolbarModel = toolbarData.value,
            content = {
                NotesContent(uiEditFare.value)
            }
        )
    }
}


@Composable
fun NotesContent(uiModel: InputFieldModel) {
    // remember keeps one FocusRequester across recompositions, so the field stays tied to the same
    // requester instead of getting a new one on every recomposition.
    val focusRequester = remember { FocusRequester() }
    NoteInputField(uiModel,
        modifier = Modifier.padding(Dimens.contentPadding).fillMaxWidth().fillMaxHeight(),
        focusRequester
    )
}
