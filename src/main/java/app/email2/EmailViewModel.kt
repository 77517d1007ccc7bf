/*
 * Drives an email-editing screen, keeping Compose state for the input field and a status banner
 * and LiveData for the toolbar and two buttons. load() builds the input field, then on an IO
 * coroutine loads the user, copies its email into the field, checks verification status to choose
 * a banner, and selects tab 0 on success or tab 1 on failure. Every edit passes through
 * updateEmail, which revalidates the text and toggles the save button. The save and resend buttons
 * each show loading, report analytics, call their use case, clear loading, and then either post a
 * result event and call onSaved or post a generic error dialog.
 */
package app.email2

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics.ResendVerificationEmailSelectedEvent
import analytics.UpdateEmailNotValidatedMessageDisplayedEvent
import analytics.UpdateEmailSaveFailedEvent
import analytics.UpdateEmailSaveSelectedEvent
import analytics.UpdateEmailSaveSucceededEvent
import analytics.UpdateEmailValidatedMessageDisplayedEvent
import analytics.UpdateEmailViewedEvent
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.net.resource.LiveEvent
import app.payment.TabViewModel
import app.payment.getStringFromApplication
import app.payment.trackAnalyticsEventAsync
import app.payment.trackAnalyticsEventSuspend
import app.profile2.UpdateEmailUseCase
import app.result2.Result
import app.result2.Status
import app.toolbar.BannerModel
import app.toolbar.InputFieldModel
import app.toolbar.PrimaryButtonModel
import app.toolbar.ToolbarModel
import app.di.GenericErrorDialogEvent
import app.di.PromoCodesLoaderDefault
import app.verification.EmailVerificationUseCase
import app.passenger.theme.Dimens
import app.text.toDisplayText
import app.toolbar.BannerType
import app.user.User
import app.cell.AddressSuggestionCell
import app.cell.CellActionModel
import app.repository.UserRepository
import app.validation.NameValidator
import com.vip.taxi.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EmailViewModel(
    app: Application,
    private val emailValidator: NameValidator,
    private val userLoader: UserRepository,
    private val verificationSender: UpdateEmailUseCase,
    private val verificationStatus: EmailVerificationStatusUseCase,
    private val eventDispatcher: TrackAnalyticsEventUseCase,
    private val resendEmailUseCase: EmailVerificationUseCase,
    private val onSaved: () -> Unit,
    private val onDismiss: () -> Unit,
) : TabViewModel(app) {

    /**
     * Null means no banner is shown; only refreshVerificationState assigns it.
     */
    internal val bannerState = mutableStateOf<BannerModel?>(null)
    internal val formState = mutableStateOf(InputFieldModel())
    /**
     * Stays null until loadUser succeeds; while null, any address that passes validation enables
     * save, because null never equals the entered string.
     */
    private var user: User? = null

    val headerState = MutableLiveData(
        ToolbarModel(
            title = getStringFromApplication(R.string.profile_screen_label_email).toDisplayText(),
            navigationIconModel = CellActionModel(
                icon = R.drawable.ic_arrow_left,
                onClick = { onDismiss() }
            )
        )
    )

    /**
     * The click sets isLoading directly on the calling thread, but uses postValue inside the IO
     * coroutine, where setting the value directly is not allowed.
     */
    val resendButtonState: MutableLiveData<PrimaryButtonModel> = MutableLiveData(
        PrimaryButtonModel(
            title = getStringFromApplication(R.string.addEmail_screen_button_resendVerificationEmail),
            isLoading = false,
            isEnabled = true,
            onClick = {
                resendButtonState.value = resendButtonState.value?.copy(isLoading = true)
                viewModelScope.launch(Dispatchers.IO) {
                    trackAnalyticsEventSuspend(eventDispatcher, ResendVerificationEmailSelectedEvent)
                    // A Status.Loading outcome is the branch that posts PromoCodesLoaderDefault
                    // and calls onSaved; every other outcome clears loading and raises the generic
                    // error dialog.
                    val outcome = resendEmailUseCase.send()

                    when (outcome) {
                        is Status.Loading -> {
                            quaternaryResults.postValue(LiveEvent(PromoCodesLoaderDefault))
                            resendButtonState.postValue(resendButtonState.value?.copy(isLoading = false))
                            onSaved()
                        }
                        else -> {
                            resendButtonState.postValue(resendButtonState.value?.copy(isLoading = false))
                            mainResults.postValue(LiveEvent(GenericErrorDialogEvent()))
                        }
                    }
                }
            }
        )
    )

    /**
     * Starts disabled, and only updateEmail turns it on, once the text validates and differs from
     * the stored address.
     */
    val saveButtonState: MutableLiveData<PrimaryButtonModel> = MutableLiveData(
        PrimaryButtonModel(
            title = getStringFromApplication(R.string.generic_save),
            isLoading = false,
            isEnabled = false,
            onClick = {
                saveButtonState.value = saveButtonState.value?.copy(isLoading = true)
                viewModelScope.launch(Dispatchers.IO) {
                    trackAnalyticsEventSuspend(eventDispatcher, UpdateEmailSaveSelectedEvent)
                    // Sends the current field text, or an empty string when the field value is
                    // null.
                    val outcome = verificationSender.updateEmail(formState.value.value.orEmpty())

                    when (outcome) {
                        is Status.Loading -> {
                            trackAnalyticsEventSuspend(eventDispatcher, UpdateEmailSaveSucceededEvent)
                            quaternaryResults.postValue(LiveEvent(PromoCodesLoaderDefault))
                            saveButtonState.postValue(saveButtonState.value?.copy(isLoading = false))
                            onSaved()
                        }
                        is Status.ErrorStatus -> {
                            mainResults.postValue(LiveEvent(GenericErrorDialogEvent()))
                            saveButtonState.postValue(saveButtonState.value?.copy(isLoading = false))
                            // The failure event is tracked after the dialog is posted and loading
                            // is cleared.
                            trackAnalyticsEventSuspend(eventDispatcher, UpdateEmailSaveFailedEvent)
                        }
                    }
                }
            }
        )
    )

    override fun onStart() {
        onDismiss()
    }

    /**
     * Replaces the whole field model with an empty value, and wires both typing and clearing
     * through updateEmail so that validation and the save button stay in step with the text.
     */
    override fun load() {
        formState.value = InputFieldModel(
            title = getStringFromApplication(R.string.addEmail_screen_hint_email),
            value = "",
            hint = getStringFromApplication(R.string.addEmail_screen_hint_email).toDisplayText(),
            onValueChange = { email, _ -> updateEmail(email) },
            onClear = { updateEmail("") }
        )

        viewModelScope.launch(Dispatchers.IO) {
            // refresh = true asks the repository for fresh data rather than a cached user.
            when (val loaded = userLoader.loadUser(refresh = true)) {
                is Result.SuccessResult -> {
                    val account = loaded.data
                    user = account
                    updateEmail(account.email)
                    refreshVerificationState(account)
                    // Tab 0 follows a successful load and tab 1 follows a failed one.
                    selectTab(0)
                }
                is Result.ErrorResult -> {
                    // On failure the field is emptied and user stays null.
                    updateEmail("")
                    selectTab(1)
                }
            }
        }
    }

    /**
     * Chooses the banner from the verification check and the account's stored email, and hides the
     * resend button once the address is verified.
     */
    private suspend fun refreshVerificationState(account: User) {
        val verification = verificationStatus.check()

        // Any non-success result clears the banner and skips the analytics event.
        if (verification !is Result.SuccessResult) {
            bannerState.value = null
            return
        }

        val isVerified = verification.data
        // The displayed-message event fires before the emptiness check, so it is tracked even when
        // the account has no email.
        trackAnalyticsEventSuspend(
            eventDispatcher,
            if (isVerified) UpdateEmailValidatedMessageDisplayedEvent else UpdateEmailNotValidatedMessageDisplayedEvent
        )

        // An empty stored email always gives no banner, whatever the verification result.
        if (account.email.isNotEmpty()) {
            if (!isVerified) {
                bannerState.value = BannerModel(
                    cell = AddressSuggestionCell(
                        title = getStringFromApplication(R.string.addEmail_screen_text_notVerified),
                        description = getStringFromApplication(R.string.addEmail_screen_text_notVerifiedDetails)
                    ),
                    type = BannerType.WARNING
                )
            } else {
                bannerState.value = BannerModel(
                    cell = AddressSuggestionCell(
                        title = getStringFromApplication(R.string.addEmail_screen_label_verified),
                        trailingAction = CellActionModel(
                            icon = R.drawable.ic_confirm,
                            contentDescription = getStringFromApplication(R.string.profile_screen_email_verified_value_accessibility)
                        )
                    ),
                    type = BannerType.SUCCESS
                )
                // Only the verified case hides the resend button; the unverified case leaves its
                // visibility as it was.
                resendButtonState.postValue(resendButtonState.value?.copy(isVisible = false))
            }
        } else {
            bannerState.value = null
        }
    }

    private fun updateEmail(newEmail: String) {
        formState.value = formState.value.copy(value = newEmail)
        // Records the typed text as pending on the loaded user; this is skipped when no user has
        // loaded.
        user?.setPendingEmail(newEmail)

        // An empty string or any other text rejected by the validator disables save.
        when (val validation = emailValidator.validate(newEmail)) {
            is Result.SuccessResult -> {
                // Saving only makes sense when the entered address differs from the stored one
                val canSave = user?.email != newEmail
                saveButtonState.postValue(saveButtonState.value?.copy(isEnabled = canSave))
            }
            is Result.ErrorResult -> saveButtonState.postValue(saveButtonState.value?.copy(isEnabled = false))
        }
    }

    override fun refresh() {
        // Only reports the viewed event, through the async helper, so refresh does not wait on
        // analytics and reloads no data.
        trackAnalyticsEventAsync(eventDispatcher, UpdateEmailViewedEvent)
    }
}
