package customfields

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.di.DialogEvent2
import app.di.GenericErrorDialogEvent
import app.net.resource.LiveEvent
import repository.LoadStatus

/** A value the custom fields source hands over in full (the whole config). */
data class Full<T>(val full: T)

// The screen's three states are the view model's tabs: 0 content, 1 error, 2 loading (loadCustomFields
// selects 2 while the fields load).
internal val CustomFieldsViewModel.isContent: LiveData<Boolean> get() = getFirstTabSelected()
internal val CustomFieldsViewModel.isError: LiveData<Boolean> get() = getSecondTabSelected()
internal val CustomFieldsViewModel.isLoading: LiveData<Boolean> get() = getThirdTabSelected()

/** The screen's dialogs (the fragment shows what is posted here). */
internal val CustomFieldsViewModel.dialogEvent: MutableLiveData<LiveEvent<DialogEvent2>> get() = mainResults

/** The fields could not be loaded: the error state, and the error dialog. */
internal fun CustomFieldsViewModel.showErrorDialog(status: LoadStatus.ErrorStatus) {
    selectTab(1)
    dialogEvent.postValue(LiveEvent(GenericErrorDialogEvent()))
}
