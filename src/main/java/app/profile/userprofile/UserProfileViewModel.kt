/*
 * Backs the user profile screen with LiveData models for a toolbar, profile fields, a logout
 * button and a delete-account cell. The constructor fills the toolbar, logout and delete models
 * right away. fieldsLiveData stays empty until refresh loads the profile and supported locales on
 * an IO coroutine and posts the name, phone and email fields, plus a language field when the
 * locale matches. refresh also picks the visible tab: 2 first, then 0 on success or 1 on error.
 * Logout and deletion each post a confirmation event whose callback does the real work.
 */
package app.profile.userprofile

import android.app.Application
import android.telephony.PhoneNumberUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics.DeleteAccountSelectedEvent as DeleteAccountClickedEvent
import analytics.DeleteAccountFailedEvent
import analytics.DeleteAccountSucceededEvent
import analytics.LogOutSelectedEvent as LogoutClickedEvent
import analytics.UserProfileViewedEvent
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.card.validation.LocaleCheck
import app.di.DeleteAccountBookingInProgressError
import app.di.DeleteAccountConfirmationEvent
import app.di.GenericErrorDialogEvent
import app.di.LogoutConfirmationEvent
import app.net.resource.LiveEvent
import app.net.resource.displayLanguageCapitalized
import app.payment.TabViewModel
import app.payment.getStringFromApplication
import app.result2.Result
import app.toolbar.InputFieldModel
import app.toolbar.PrimaryButtonModel
import app.toolbar.ToolbarModel
import app.ui.attrs.toStyledText
import app.cell.CellActionModel
import cells.DeleteAccountCellModel
import com.belronex.core.domain.model.DomainNavigationParams
import com.vip.taxi.R
import deletion.AccountDeletionCheck
import deletion.AccountDeletionResult
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import languages.UserLanguagesRepository
import app.logout.LogoutUseCase
import app.profile.ProfileRepository
import responses.UserProfileResponse
import app.verification.EmailVerificationUseCase

internal class UserProfileViewModel(
    application: Application,
    private val profileRepository: ProfileRepository,
    val settingsRepository: LogoutUseCase,
    val useCaseRunner: TrackAnalyticsEventUseCase,
    val emailVerificationUseCase: EmailVerificationUseCase,
    val languageChecker: LocaleCheck,
    val configRepository: UserLanguagesRepository,
    val accountDeletionCheck: AccountDeletionCheck,
    private val onNameClick: () -> Unit,
    private val onEmailClick: () -> Unit,
    private val onLanguageClick: () -> Unit,
    private val onDismiss: () -> Unit
) : TabViewModel(application) {

    val headerLiveData: MutableLiveData<ToolbarModel> = MutableLiveData()
    /**
     * Holds the name, phone and email fields in that order, then the language field when the
     * locale matches. It is written only through the refresh load path, using postValue.
     */
    val fieldsLiveData: MutableLiveData<List<InputFieldModel>> = MutableLiveData()
    val logoutLiveData: MutableLiveData<PrimaryButtonModel> = MutableLiveData()
    val deleteAccountLiveData = MutableLiveData<DeleteAccountCellModel>()

    init {
        headerLiveData.value = ToolbarModel(
            title = getStringFromApplication(R.string.profile_screen_title).toStyledText(),
            navigationIconModel = CellActionModel(
                icon = R.drawable.ic_arrow_left,
                onClick = onDismiss
            )
        )
        // onClick refers to onLogoutButtonClick, so the button opens a confirmation instead of
        // logging out directly.
        logoutLiveData.value = PrimaryButtonModel(
            title = getStringFromApplication(R.string.profile_screen_button_logout),
            onClick = ::onLogoutButtonClick
        )
        deleteAccountLiveData.value =
            DeleteAccountCellModel(
                title = getStringFromApplication(R.string.delete_account_cta_title),
                isEnabled = true,
                onClick = ::onDeleteAccountButtonClick
            )
    }

    /**
     * Calls the same onDismiss callback that the toolbar's back icon invokes.
     */
    override fun requestDismiss() {
        onDismiss()
    }

    private fun onLogoutButtonClick() {
        // Tracking runs in its own coroutine and is not awaited, so the confirmation event below
        // may be posted before tracking completes.
        viewModelScope.launch(Dispatchers.IO) {
            useCaseRunner.track(LogoutClickedEvent)
        }
        // The logout call sits inside the confirmation's callback, so it runs only if that
        // callback is invoked, and then on IO with DomainNavigationParams.Logout.
        mainEvents.postValue(LiveEvent(LogoutConfirmationEvent {
            viewModelScope.launch(Dispatchers.IO) { settingsRepository.execute(DomainNavigationParams.Logout) }
        }))
    }

    private fun onDeleteAccountButtonClick() {
        viewModelScope.launch(Dispatchers.IO) {
            useCaseRunner.track(DeleteAccountClickedEvent)
        }
        // deleteAccount runs only when the confirmation event's callback is invoked.
        mainEvents.postValue(LiveEvent(DeleteAccountConfirmationEvent { deleteAccount() }))
    }

    private fun deleteAccount() {
        viewModelScope.launch(Dispatchers.IO) {
            // Both non-success branches track DeleteAccountFailedEvent but post different dialogs.
            // Success only tracks and posts nothing, and any other result is ignored.
            when (accountDeletionCheck.check()) {
                is AccountDeletionResult.Failure -> {
                    useCaseRunner.track(DeleteAccountFailedEvent)
                    mainEvents.postValue(LiveEvent(GenericErrorDialogEvent()))
                }
                is AccountDeletionResult.BookingInProgress -> {
                    useCaseRunner.track(DeleteAccountFailedEvent)
                    mainEvents.postValue(LiveEvent(DeleteAccountBookingInProgressError))
                }
                is AccountDeletionResult.Success -> {
                    useCaseRunner.track(DeleteAccountSucceededEvent)
                }
                else -> Unit
            }
        }
    }

    private suspend fun displayUserContent(input: Result<*>, supportedLocalesList: List<Locale>) {
        when (input) {
            is Result.SuccessResult<*> -> {
                // The cast assumes the success data is a UserProfileResponse; any other type
                // throws ClassCastException inside the calling coroutine.
                val successContent = input.data as UserProfileResponse
                displayUserContentFields(successContent, supportedLocalesList)
                // The tab switches only after the field list has been posted.
                selectTab(0)
            }
            is Result.ErrorResult -> {
                selectTab(1)
            }
        }
    }

    private suspend fun displayUserContentFields(
        user: UserProfileResponse,
        supportedLocalesList: List<Locale>
    ) {
        val list: List<InputFieldModel> = buildList<InputFieldModel> {
            // For first name "Ana" and last name "Lee" the value is "Ana Lee". The same label
            // string is used for both title and hint.
            val name = InputFieldModel(
                title = getStringFromApplication(R.string.profile_screen_label_name),
                value = user.profile.firstName + " " + user.profile.lastName,
                hint = getStringFromApplication(R.string.profile_screen_label_name).toStyledText(),
                onClick = onNameClick
            )
            add(name)
            addAll(getUserFields(user, supportedLocalesList))
        }
        fieldsLiveData.postValue(list)
    }

    private suspend fun getUserFields(
        profileData: UserProfileResponse,
        supportedLocalesList: List<Locale>
    ): List<InputFieldModel> = buildList<InputFieldModel> {
        val user = profileData.profile
        // normalizeNumber strips formatting, so "(555) 010-0199" becomes "5550100199". If nothing
        // remains, the raw stored number is shown; otherwise it is reformatted for the device
        // locale's country.
        var phone = PhoneNumberUtils.normalizeNumber(user.phoneNumber)
        phone = if (phone.isEmpty())
            user.phoneNumber
        else
            PhoneNumberUtils.formatNumber(phone, Locale.getDefault().country)
        add(
            InputFieldModel(
                title = getStringFromApplication(R.string.profile_screen_label_phoneNumber),
                value = phone,
                hint = getStringFromApplication(R.string.profile_screen_label_phoneNumber).toStyledText()
            )
        )
        val title = getStringFromApplication(R.string.profile_screen_label_email)
        // An empty email gives the invoice-by-email subtitle and the add-email text as the value.
        // A non-empty email is shown as is, with no subtitle.
        val subtitle = if (user.email.isEmpty()) {
            getStringFromApplication(R.string.profile_screen_text_invoiceByEmail)
        } else {
            null
        }
        val value = user.email.ifEmpty { getStringFromApplication(R.string.profile_screen_button_addEmail) }

        val hint = getStringFromApplication(R.string.profile_screen_label_email).toStyledText()

        // true gives the confirm icon and false the warning icon. null, from a failed check or
        // null data, leaves the field without a trailing icon. The check runs even when the email
        // is empty.
        val isEmailConfirmed: CellActionModel? = isEmailConfirmed()?.let {
            if (it) CellActionModel(
                icon = R.drawable.ic_confirm,
                contentDescription = getStringFromApplication(R.string.profile_screen_email_verified_value_accessibility)
            )
            else CellActionModel(
                icon = R.drawable.ic_warning,
                contentDescription = getStringFromApplication(R.string.profile_screen_email_not_verified_value_accessibility)
            )
        }

        val name = InputFieldModel(
            title = title,
            subtitle = subtitle,
            value = value,
            hint = hint,
            trailingIcon = isEmailConfirmed,
            onClick = onEmailClick,
        )

        add(name)
        // A null locale yields an empty tag here and also fails both comparisons below, since null
        // never equals a supported locale's tag or language. In that case no language field is
        // added.
        val language = user.locale?.toLanguageTag() ?: ""
        val isValidLanguage = languageChecker.isSupportedLocale(language)
        // The field needs both the checker's approval and a match in supportedLocalesList, by full
        // tag or by language alone. For example, a user locale of en-GB matches a supported en-US
        // through "en".
        if (isValidLanguage && supportedLocalesList.any {
                    user.locale?.toLanguageTag() == it.toLanguageTag()
                            || user.locale?.language == it.language
                }) {
            add(
                InputFieldModel(
                    title = getStringFromApplication(R.string.profile_screen_label_communicationLanguage),
                    value = user.locale?.let { it.displayLanguageCapitalized() },
                    hint = getStringFromApplication(R.string.profile_screen_label_communicationLanguage).toStyledText(),
                    onClick = onLanguageClick
                )
            )
        }
    }

    private suspend fun isEmailConfirmed(): Boolean? {
        // Success data is cast to Boolean?, so a null payload becomes null, the same as an error
        // result.
        return when (val result: Result<*> = emailVerificationUseCase.check()) {
            is Result.SuccessResult<*> -> result.data as Boolean?
            is Result.ErrorResult -> null
        }
    }

    override fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            useCaseRunner.track(UserProfileViewedEvent)
        }
        // Set synchronously before the load coroutine starts, so tab 2 shows until
        // displayUserContent switches to 0 or 1.
        selectTab(2)
        viewModelScope.launch(Dispatchers.IO) {
            // The profile and the locales are fetched one after the other, and both finish before
            // displayUserContent runs.
            displayUserContent(profileRepository.getUserProfile(), configRepository.getSupportedLocales())
        }
    }
}
