/*
 * Drives the onboarding name screen. initialize fills the toolbar, the two input fields and the
 * continue button, and each field edit writes into one shared UserProfile and rebuilds the button.
 * The button is enabled only when NameValidator accepts both names, and it shows loading while
 * thirdTabSelected is true. Submitting selects tab 2 and checks the profile on an IO coroutine. It
 * then either runs onSubmitted or shows a generic error dialog, goes back to tab 0 and logs
 * EnterNameFailed.
 */
package app.onboarding3

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.events.EnterNameFailed
import app.analytics.events.EnterNameViewed
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.cell.CellActionModel
import app.di.GenericErrorDialogEvent
import app.net.resource.LiveEvent
import app.payment.TabViewModel
import app.payment.getStringFromApplication
import app.user.UserProfile
import app.result2.Status
import app.toolbar.InputFieldModel
import app.toolbar.PrimaryButtonModel
import app.toolbar.ToolbarModel
import app.validation2.UserNameValidator
import app.validation4.NameValidator
import com.vip.taxi.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OnboardingNameViewModel(
    application: Application,
    private val formatter: NameValidator,
    private val nameUseCase: UserNameValidator,
    private val eventSender: TrackAnalyticsEventUseCase,
    private val onSubmitted: suspend () -> Unit,
    private val onDismiss: () -> Unit
) : TabViewModel(application) {
    /**
     * Both change handlers change this object in place, and validateUser receives it whole, so it
     * holds the names as last typed.
     */
    private var nameState: UserProfile = UserProfile()

    internal val toolbarState: MutableLiveData<ToolbarModel> = MutableLiveData()
    internal val firstNameField: MutableState<InputFieldModel> = mutableStateOf(InputFieldModel())
    internal val lastNameField: MutableState<InputFieldModel> = mutableStateOf(InputFieldModel())
    internal val continueButton: MediatorLiveData<PrimaryButtonModel> = MediatorLiveData()

    init {
        // Feeds changes of thirdTabSelected into continueButton through OnboardingNameObserver; a
        // MediatorLiveData forwards its sources only while it is itself observed.
        continueButton.addSource(thirdTabSelected, OnboardingNameObserver(this))
    }

    override fun onStart() {
        onDismiss.invoke()
    }

    /**
     * Call this before the screen is used, because only here are the field change callbacks, the
     * back action and the button click wired up.
     */
    fun initialize() {
        toolbarState.postValue(
            ToolbarModel(
                navigationIconModel = CellActionModel(
                    icon = R.drawable.ic_arrow_left,
                    onClick = ::requestDismiss
                )
            )
        )
        firstNameField.value = InputFieldModel(
            hint = getStringFromApplication(R.string.registrationNames_screen_label_firstName),
            onValueChange = ::onFirstNameChange
        )
        lastNameField.value = InputFieldModel(
            hint = getStringFromApplication(R.string.registrationNames_screen_label_lastName),
            onValueChange = ::onLastNameChange
        )
        updateContinueButton()
        selectTab(0)
    }

    /**
     * postValue lets this run from the IO coroutine as well as the main thread; a null
     * thirdTabSelected counts as not loading.
     */
    fun updateContinueButton() {
        continueButton.postValue(
            PrimaryButtonModel(
                title = getStringFromApplication(R.string.continue_button_input),
                isLoading = thirdTabSelected.value ?: false,
                isEnabled = formatter.isValid(nameState.firstName, nameState.lastName),
                onClick = ::onRequestNamesSubmit
            )
        )
    }

    override fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            eventSender.track(EnterNameViewed)
        }
    }

    fun onRequestNamesSubmit() {
        viewModelScope.launch(Dispatchers.IO) {
            // Tab 2 stays selected unless the result is ErrorStatus; any Status other than Loading
            // or ErrorStatus matches no branch and nothing more happens.
            selectTab(2)
            val status = nameUseCase.validateUser(nameState)
            when {
                status is Status.Loading -> onSubmitted.invoke()
                status is Status.ErrorStatus -> {
                    mainResults.postValue(LiveEvent(GenericErrorDialogEvent()))
                    selectTab(0)
                    eventSender.track(EnterNameFailed)
                }
            }
        }
    }

    // The second argument comes from the input field callback and is not used.
    fun onFirstNameChange(firstName: String, extra: Any?) {
        nameState.firstName = firstName
        // Writing back a copy of the model gives the state a new value, so the field shows the new
        // text while its hint and callback are kept.
        firstNameField.value = firstNameField.value.copy(value = firstName)
        updateContinueButton()
    }

    // The second argument comes from the input field callback and is not used.
    fun onLastNameChange(lastName: String, extra: Any?) {
        nameState.lastName = lastName
        lastNameField.value = lastNameField.value.copy(value = lastName)
        updateContinueButton()
    }

    override fun requestDismiss() {
        onDismiss.invoke()
    }
}
