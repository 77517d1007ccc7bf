/*
 * Drives the edit-names screen. load builds blank input models, then fetches the profile on an IO
 * coroutine. On success it selects tab 0 and fills both fields; on failure it selects tab 1 and
 * blanks them. Each edit updates the Compose field state, copies the name into the fetched
 * UserProfile, and recomputes the save button's enabled flag through NameValidator. Saving marks
 * the button as loading and launches saveNamesCoroutine with saveCompletionHandler attached.
 * Without a fetched profile, it tracks a failure event instead.
 */
package app.profile.editnames

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics.UpdateNameFailedEvent
import analytics.UpdateNameSelectedEvent
import analytics.UpdateNameViewedEvent
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.payment.TabViewModel
import app.user.UserProfile
import app.result2.Result
import app.cell.CellActionModel
import app.toolbar.InputFieldModel
import app.toolbar.PrimaryButtonModel
import app.toolbar.ToolbarModel
import app.payment.getStringFromApplication
import app.payment.trackAnalyticsEventAsync
import app.text.toDisplayText
import app.user.UserRepository
import app.validation2.UserNameValidator
import app.validation4.NameValidator
import com.vip.taxi.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EditNamesViewModel(
    application: Application,
    private val nameValidator: NameValidator,
    private val profileRepository: UserRepository,
    internal val eventTracker: UserNameValidator,
    internal val useCase: TrackAnalyticsEventUseCase,
    internal val onSaved: () -> Unit,
    private val dismissCallback: () -> Unit
) : TabViewModel(application) {

    /**
     * The fetched profile, changed in place as the user types. While it is null, the save button
     * stays disabled and saving only tracks a failure.
     */
    private var userNames: UserProfile? = null

    /**
     * Placeholder models until load replaces them. The screen reads these as Compose state rather
     * than LiveData.
     */
    val firstNameState = mutableStateOf(InputFieldModel())

    val lastNameState = mutableStateOf(InputFieldModel())

    /**
     * The back icon calls requestDismiss, which forwards to dismissCallback.
     */
    val toolbarModel = MutableLiveData(
        ToolbarModel(
            title = getStringFromApplication(R.string.edit_name_title).toDisplayText(),
            navigationIconModel = CellActionModel(
                R.drawable.ic_arrow_left,
                onClick = ::requestDismiss
            )
        )
    )

    /**
     * isSaveEnabled runs here while userNames is still null, so the button starts disabled.
     */
    val saveButtonState = MutableLiveData(
        PrimaryButtonModel(
            title = getStringFromApplication(R.string.generic_save),
            isLoading = false,
            isEnabled = isSaveEnabled(),
            onClick = ::onRequestSaveNames
        )
    )

    override fun onStart() {
        dismissCallback()
    }

    override fun load() {
        // Both models are reset to blank values before the fetch, so a reload shows empty fields
        // until the result arrives. All edits and clears go through setFirstName and setLastName.
        firstNameState.value =
            InputFieldModel(
                title = getStringFromApplication(R.string.edit_name_first_name_input),
                hint = getStringFromApplication(R.string.edit_name_first_name_input).toDisplayText(),
                value = "",
                onValueChange = { name, _ -> setFirstName(name) },
                onClear = { setFirstName("") }
            )
        lastNameState.value =
            InputFieldModel(
                title = getStringFromApplication(R.string.edit_name_last_name_input),
                hint = getStringFromApplication(R.string.edit_name_last_name_input).toDisplayText(),
                value = "",
                onValueChange = { name, _ -> setLastName(name) },
                onClear = { setLastName("") }
            )

        viewModelScope.launch(Dispatchers.IO) {
            when (val result = profileRepository.fetch()) {
                is Result.SuccessResult -> {
                    selectTab(0)
                    // Assigned before the setters so that they write into this profile and
                    // isSaveEnabled sees it. Assigning it afterwards would leave the button
                    // disabled after a successful load.
                    userNames = result.data
                    setFirstName(result.data.firstName)
                    setLastName(result.data.lastName)
                }
                is Result.ErrorResult -> {
                    // userNames is left as it was, so blanking the fields only enables saving if a
                    // profile from an earlier load is still held.
                    selectTab(1)
                    setFirstName("")
                    setLastName("")
                }
            }
        }
    }

    private fun setFirstName(firstName: String) {
        firstNameState.value = firstNameState.value.copy(value = firstName)
        userNames?.firstName = firstName
        // postValue rather than setValue, because load calls this from an IO coroutine, where
        // setValue is not allowed.
        saveButtonState.postValue(saveButtonState.value?.copy(isEnabled = isSaveEnabled()))
    }

    private fun setLastName(lastName: String) {
        lastNameState.value = lastNameState.value.copy(value = lastName)
        userNames?.lastName = lastName
        saveButtonState.postValue(saveButtonState.value?.copy(isEnabled = isSaveEnabled()))
    }

    fun isSaveEnabled(): Boolean {
        // Example: with a profile held, the validator's verdict on its current first and last
        // names decides. With no profile, the result is false.
        return userNames?.let { names -> nameValidator.isValid(names.firstName, names.lastName) }
            ?: false
    }

    override fun requestDismiss() {
        dismissCallback()
    }

    private fun onRequestSaveNames() {
        saveButtonState.postValue(
            saveButtonState.value?.copy(
                isLoading = true
            )
        )
        // The selection is tracked before the outcome is known, whether or not a save is then
        // launched.
        trackAnalyticsEventAsync(useCase, UpdateNameSelectedEvent)
        // job is null exactly when no profile has been fetched, because no coroutine is launched
        // then.
        val job = userNames?.let { userName ->
            viewModelScope.launch(Dispatchers.IO) {
                saveNamesCoroutine(this@EditNamesViewModel, userName)
            }
        }
        // The handler runs once the job is fully complete, at once if it has already finished.
        job?.invokeOnCompletion(saveCompletionHandler(this@EditNamesViewModel))
        if (job == null) {
            trackAnalyticsEventAsync(useCase, UpdateNameFailedEvent)
        }
    }

    override fun refresh() {
        // Only tracks the viewed event. Fetching the profile happens in load.
        trackAnalyticsEventAsync(useCase, UpdateNameViewedEvent)
    }
}
