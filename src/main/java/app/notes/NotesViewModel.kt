/*
 * Backs the note-to-driver screen: it loads the saved note, mirrors each edit into a Compose input
 * state and a toolbar, and saves from the toolbar's action. updateNotes is the one path for new
 * text, called both by the input's onValueChange and by load. Each call rebuilds the whole
 * toolbar, so the save button's enabled flag follows the latest notes. Loading and saving run on
 * Dispatchers.Default, and outcomes leave through the onNotesSaved and onDismiss callbacks or an
 * error event on mainResults.
 */
package app.notes

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics2.NoteToDriverSavedEvent
import analytics2.NoteToDriverViewedBooking
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.alravel.SaveAlraVelUseCase
import app.card.validation.LocaleCheck
import app.di.GenericErrorDialogEvent
import app.net.resource.LiveEvent
import app.payment.TabViewModel
import app.payment.getStringFromApplication
import app.payment.trackAnalyticsEventAsync
import app.result2.Result
import app.result2.Status
import app.cell.CellActionModel
import app.toolbar.InputFieldModel
import app.toolbar.ToolbarAction
import app.toolbar.ToolbarModel
import booking.notes2.AlraVelUseCase
import com.vip.taxi.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NotesViewModel(
    application: Application,
    private val fetchNotesUseCase: AlraVelUseCase,
    private val saveNotesUseCase: SaveAlraVelUseCase,
    private val notesValidator: LocaleCheck,
    private val analytics: TrackAnalyticsEventUseCase,
    private val onNotesSaved: () -> Unit,
    private val onDismiss: () -> Unit
) : TabViewModel(application) {

    /**
     * The save action reads this field when it runs, not the value it had when the toolbar was
     * built.
     */
    private var notes: String = ""

    /**
     * Starts empty with a 140-character limit; its value is replaced on every edit and after a
     * successful load.
     */
    val uiState = mutableStateOf(
        value = InputFieldModel(
            value = "",
            hint = getStringFromApplication(R.string.notes_to_driver_placeholder_text),
            maxCount = MAX_LENGTH,
            onValueChange = { s, _ -> updateNotes(s) }
        )
    )

    val toolbarState = MutableLiveData<ToolbarModel>()
    /**
     * Starts true and is exposed through getFirstTabSelected; this class never changes it
     * afterwards.
     */
    val isLoading = MutableLiveData<Boolean>().apply { value = true }

    /** The loading and error flags the screen reads: tabs 2 and 1, as the other tabbed screens use them. */
    val loadingLive: MutableLiveData<Boolean> get() = getThirdTabSelected()
    val errorLive: MutableLiveData<Boolean> get() = getSecondTabSelected()

    private fun updateNotes(note: String) {
        notes = note
        uiState.value = uiState.value.copy(value = notes)

        val title = getStringFromApplication(R.string.notes_to_driver_screen_title)

        val navigationIcon = CellActionModel(R.drawable.ic_arrow_left, onClick = ::requestDismiss)

        // Enabled only when notesValidator accepts the current text, re-checked on each edit.
        val save = ToolbarAction(
            title = getStringFromApplication(R.string.generic_save),
            action = {
                trackAnalyticsEventAsync(analytics, NoteToDriverSavedEvent)
                viewModelScope.launch(Dispatchers.Default) {
                    val result = saveNotesUseCase.save(notes)
                    // Success reports the save and then closes the screen; Error shows the generic
                    // error dialog; any other status does nothing.
                    if (result is Status.Success) {
                        onNotesSaved()
                        onDismiss()
                    } else if (result is Status.Error) {
                        mainResults.postValue(LiveEvent(GenericErrorDialogEvent()))
                    }
                }
            },
            enabled = notesValidator.isSupportedLocale(notes)
        )

        // postValue is used because updateNotes also runs from load's background coroutine.
        toolbarState.postValue(
            ToolbarModel(
                title = title,
                navigationIconModel = navigationIcon,
                toolbarAction = save
            )
        )
    }

    override fun requestDismiss() {
        onDismiss()
    }

    override fun load() {
        viewModelScope.launch(Dispatchers.Default) {
            val result = fetchNotesUseCase.getNotes()

            // After a failed fetch, no toolbar is posted until the user first edits the text.
            if (result is Result.Success) { updateNotes(result.data) }
        }
    }

    override fun refresh() {
        // Only records the viewed event; it does not reload the note.
        trackAnalyticsEventAsync(analytics, NoteToDriverViewedBooking)
    }

    override fun getFirstTabSelected(): MutableLiveData<Boolean> = isLoading

    companion object {
        private const val MAX_LENGTH = 140
    }
}
