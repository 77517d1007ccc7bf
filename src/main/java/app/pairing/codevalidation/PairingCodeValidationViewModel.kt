/*
 * Runs a pairing code entry flow: the entered code and busy flags live in LiveData, and
 * MediatorLiveData sources wired in init derive the submit, action and resend button states.
 * Validate and resend calls run in viewModelScope, and each result becomes an analytics event plus
 * a one-shot LiveEvent on inherited result streams, or a PairingState on errorEvent. A Timer
 * stored in dismissTimer re-enables resending later and is cancelled on dismiss and on success.
 */
package app.pairing.codevalidation

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics2.PairPayCodeValidationFailed
import analytics2.PairPayCodeValidationSucceeded
import analytics2.PairPayCodeValidationViewed
import analytics2.PairPayResendCodeFailedEvent
import analytics2.PairPayResendCodeSucceededEvent
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.card.validation.LocaleCheck
import app.booking.validation.ValidatePairingUseCase
import app.di.GenericErrorDialogEvent
import app.di.PairingCodeValidationFeedback
import app.di.PairingServiceErrorEvent
import app.di.PairingTooManyAttemptsErrorEvent
import app.di.PromoCodesLoaderDefault
import app.net.resource.LiveEvent
import app.payment.ButtonState
import app.payment.TabViewModel
import app.payment.getStringFromApplication
import app.payment.trackAnalyticsEventAsync
import app.payment.trackAnalyticsEventSuspend
import app.pairing.resend.ResendPairingCodeUseCase
import app.state.PairingState
import com.belronex.core.domain.model.pairing.DomainPairingInfo
import com.vip.taxi.R
import java.util.Timer
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pairing.CancelState
import pairing.StepState
import kotlinx.coroutines.Dispatchers

class PairingCodeValidationViewModel(
        application: Application,
        private val codeValidator: LocaleCheck,
        private val resendCodeUseCase: ResendPairingCodeUseCase,
        private val validatePairingUseCase: ValidatePairingUseCase,
        @JvmField val eventDispatcher: TrackAnalyticsEventUseCase,
        private val onPairingSuccess: () -> Unit,
        private val onPairingRetry: () -> Unit,
        private val onPairingDismiss: suspend () -> Unit
) : TabViewModel(application) {

    /**
     * Starts true; DismissTimerTask posts true again when the resend timer fires, and canResend
     * requires it to be exactly true.
     */
    @JvmField var resendEnabled = MutableLiveData<Boolean>().apply { value = true }

    /**
     * Busy flags start false; isIdle and canResend need an explicit false, so a null value counts
     * as busy there, while computeSubmitState only rejects true.
     */
    @JvmField var isResending = MutableLiveData<Boolean>().apply { value = false }

    @JvmField var isValidating = MutableLiveData<Boolean>().apply { value = false }

    val driverInfo = MutableLiveData<CodeValidationDriverInfoViewModel>()

    val enteredCode = MutableLiveData<String>().apply { value = "" }

    val codeLength = MutableLiveData<Int>().apply { value = 4 }

    @JvmField val errorEvent = MutableLiveData<PairingState>()

    val submitButtonState = MediatorLiveData<ButtonState>()

    val actionsEnabled = MediatorLiveData<Boolean>()

    val resendButtonEnabled = MediatorLiveData<Boolean>()

    /**
     * Returns whether the submit button should be [ButtonState.ENABLED] or [ButtonState.DISABLED].
     */
    fun computeSubmitState(): ButtonState = with(codeValidator) {
        // Example: with isValidating null, isResending false and a code the checker accepts, this
        // yields ENABLED, whereas isIdle would return false for the same flags.
        if (isValidating.value != true && isResending.value != true && isSupportedLocale(enteredCode.value)) {
            ButtonState.ENABLED
        } else {
            ButtonState.DISABLED
        }
    }

    /**
     * Called by the data binding to check if the user actions should be enabled.
     */
    fun isIdle(): Boolean = isResending.value == false && isValidating.value == false

    /**
     * Called by the data binding to check if the resend button should be enabled.
     */
    fun canResend(): Boolean = isResending.value == false && isValidating.value == false && resendEnabled.value == true

    lateinit var pairingInfo: DomainPairingInfo

    /**
     * Read by both resendPairingCode and validatePairingInfo; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pairingIntentId: String

    /**
     * Non-null only while a resend re-enable timer is pending; cancelTimer clears it, including
     * after the task fires.
     */
    var dismissTimer: Timer? = null

    /**
     * Set when a resend returns CancelState.Idle; once true, ScheduleResendTimeoutHandler stops
     * scheduling the timer, and nothing in this class resets it.
     */
    var timedOut = false

    init {
        submitButtonState.addSource(isResending, SubmitStateForwarder(submitButtonState, this))
        submitButtonState.addSource(isValidating, SubmitStateForwarder(submitButtonState, this))
        // Code edits recompute the state directly, so the submit button follows typing as well as
        // the busy flags.
        submitButtonState.addSource(enteredCode) { submitButtonState.value = computeSubmitState() }

        actionsEnabled.addSource(isResending) { actionsEnabled.value = isIdle() }
        actionsEnabled.addSource(isValidating) { actionsEnabled.value = isIdle() }

        // Registered on all three values canResend reads, so a change to any of them can update
        // the resend button.
        resendButtonEnabled.addSource(resendEnabled, CanResendForwarder(resendButtonEnabled, this))
        resendButtonEnabled.addSource(isResending, CanResendForwarder(resendButtonEnabled, this))
        resendButtonEnabled.addSource(isValidating, CanResendForwarder(resendButtonEnabled, this))
    }

    /**
     * Cancels the timer first so a pending DismissTimerTask does not run after dismissal; the
     * suspend dismiss callback then runs on the IO dispatcher.
     */
    override fun requestDismiss() {
        cancelTimer()
        viewModelScope.launch(Dispatchers.IO) { onPairingDismiss() }
    }

    override fun refresh() {
        trackAnalyticsEventAsync(eventDispatcher, PairPayCodeValidationViewed)
    }

    /** The toolbar's close button: the pairing is dismissed. */
    fun onButtonClicked() = requestDismiss()

    /**
     * Cancel the callback timer.
     */
    internal fun cancelTimer() {
        // Calling it again finds null and does nothing, so dismiss, success and DismissTimerTask
        // can all call it.
        dismissTimer?.cancel()
        dismissTimer = null
    }

    /**
     * Requests a new pairing code for the current pairing intent.
     */
    internal fun resendPairingCode() = viewModelScope.launch {
        // Loading counts as a successful resend; Idle counts as a failure and sets timedOut, which
        // stops the later re-enable timer from being scheduled.
        when (resendCodeUseCase.resendPairingCode(pairingIntentId)) {
            is CancelState.Loading -> {
                eventDispatcher.trackAnalyticsEventSuspend(PairPayResendCodeSucceededEvent)
            }
            is CancelState.Idle -> {
                eventDispatcher.trackAnalyticsEventSuspend(PairPayResendCodeFailedEvent)
                timedOut = true
            }
            is CancelState.PairingError -> {
                eventDispatcher.trackAnalyticsEventSuspend(PairPayResendCodeFailedEvent)
                mainResults.postValue(LiveEvent(PairingServiceErrorEvent(onPairingRetry)))
            }
            is CancelState.Error -> {
                eventDispatcher.trackAnalyticsEventSuspend(PairPayResendCodeFailedEvent)
                mainResults.postValue(LiveEvent(GenericErrorDialogEvent()))
            }
        }
    }

    /**
     * Validates the pairing with the entered code.
     */
    internal fun validatePairingInfo() = viewModelScope.launch {
        // The loader event below is posted only after this call returns, whatever the result.
        val result = validatePairingUseCase.validatePairing(enteredCode.value, pairingIntentId)
        loadingResults.postValue(LiveEvent(PromoCodesLoaderDefault))
        when (result) {
            is StepState.Started -> {
                eventDispatcher.trackAnalyticsEventSuspend(PairPayCodeValidationSucceeded)
                onPairingValidateSuccess()
            }
            is StepState.Finished -> {
                eventDispatcher.trackAnalyticsEventSuspend(PairPayCodeValidationFailed)
                // A rejected code is reported through errorEvent; Cancelled, tied to the
                // too-many-attempts event, and the error states go to mainResults as dialog
                // events.
                errorEvent.postValue(PairingState(getStringFromApplication(R.string.pair_pay_code_attempt_error)))
            }
            is StepState.Cancelled -> mainResults.postValue(LiveEvent(PairingTooManyAttemptsErrorEvent(onPairingRetry)))
            is StepState.PairingError -> mainResults.postValue(LiveEvent(PairingServiceErrorEvent(onPairingRetry)))
            is StepState.Error -> mainResults.postValue(LiveEvent(GenericErrorDialogEvent()))
        }
    }

    /**
     * Shows the pairing success feedback, waits, then notifies the success callback.
     */
    internal suspend fun onPairingValidateSuccess() {
        // Cancelling first keeps resending from being re-enabled during the feedback; the 1500 ms
        // delay is cancellable, so if viewModelScope is cancelled meanwhile, onPairingSuccess
        // never runs.
        cancelTimer()
        tertiaryResults.postValue(LiveEvent(PairingCodeValidationFeedback))
        delay(1500L)
        onPairingSuccess()
    }

}
