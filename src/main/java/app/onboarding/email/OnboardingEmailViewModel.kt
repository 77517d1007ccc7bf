/*
 * Drives the onboarding screen where the user enters an email: it builds the toolbar, input field
 * and continue button models, submits the email through UpdateEmailUseCase and reports analytics
 * events. loadScreen wires the field so that each keystroke updates email and rebuilds the button.
 * Clicking the button switches tab and submits on the IO dispatcher. On success it marks
 * BookingSeenChecker and runs onContinue; on error it posts a generic error dialog and returns to
 * tab 0.
 */
package app.onboarding.email

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.events.EnterEmailFailed
import app.analytics.events.EnterEmailSubmitSelected
import app.analytics.events.EnterEmailViewed
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.cell.CellActionModel
import app.di.GenericErrorDialogEvent
import app.net.resource.LiveEvent
import app.payment.TabViewModel
import app.payment.getStringFromApplication
import app.profile2.UpdateEmailUseCase
import app.result2.Result
import app.result2.Status
import app.toolbar.InputFieldModel
import app.toolbar.PrimaryButtonModel
import app.toolbar.ToolbarModel
import app.validation.NameValidator
import booking.seen.BookingSeenChecker
import com.vip.taxi.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OnboardingEmailViewModel(
    application: Application,
    val emailValidator: NameValidator,
    val emailRepository: UpdateEmailUseCase,
    val loadingState: BookingSeenChecker,
    val dispatcher: TrackAnalyticsEventUseCase,
    val onContinue: suspend () -> Unit,
    val onDismiss: () -> Unit
) : TabViewModel(application) {

    /* Models. */

    var email: String = ""

    /* Views. */

    val toolbarState = MutableLiveData<ToolbarModel>()
    val formState = mutableStateOf(InputFieldModel())
    /**
     * Besides the direct posts from updateContinueButton, this is also fed by thirdTabSelected
     * through the observer registered in init.
     */
    val buttonState = MediatorLiveData<PrimaryButtonModel>()

    init {
        buttonState.addSource(thirdTabSelected, UpdateContinueObserver(this))
    }

    override fun onStart() {
        onDismiss()
    }

    override fun loadScreen() {
        toolbarState.postValue(
            ToolbarModel(
                navigationIconModel = CellActionModel(
                    R.drawable.ic_arrow_left,
                    onClick = {
                        onDismiss()
                    }
                )
            )
        )
        formState.value = InputFieldModel(
            hint = getStringFromApplication(R.string.addEmail_screen_hint_email),
            onValueChange = { text, _ ->
                email = text
                formState.value = formState.value.copy(value = text)
                updateContinueButton()
            }
        )
        updateContinueButton()

        selectTab(0)
    }

    fun updateContinueButton() {
        val title = getStringFromApplication(R.string.continue_button_input)
        // A null tab flag counts as not loading.
        val isLoading = thirdTabSelected.value ?: false
        // The button is enabled only when the validator returns Result.SuccessResult for the
        // current text.
        val isEnabled = emailValidator.validate(email) is Result.SuccessResult
        // postValue may be called from any thread, but if several posts arrive before the main
        // thread runs, observers see only the last one.
        buttonState.postValue(
            PrimaryButtonModel(
                title = title, isLoading = isLoading, isEnabled = isEnabled,
                onClick = {

                    selectTab(2)

                    viewModelScope.launch(Dispatchers.IO) {
                        dispatcher.track(EnterEmailSubmitSelected)
                        // email is read when the coroutine runs, so the latest typed value is
                        // submitted rather than the one present when the button model was built.
                        val result =
                            emailRepository.updateEmail(email)
                        if (result is Status.Success) {
                            loadingState.markSeen(true)
                            // markSeen(true) runs first, so it has completed before onContinue is
                            // invoked.
                            onContinue()
                        } else if (result is Status.Error) {
                            dispatcher.track(EnterEmailFailed)
                            mainResults.postValue(LiveEvent(GenericErrorDialogEvent()))
                            selectTab(0)
                        }
                    }
                })
        )
    }

    override fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            dispatcher.track(EnterEmailViewed)
        }
    }
}
