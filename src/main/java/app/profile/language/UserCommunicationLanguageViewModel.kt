/*
 * Drives the communication-language screen through three LiveData streams: toolbar, save button
 * and language rows. loadLanguages fills the rows and sets currentUserLanguage and
 * selectedLanguage to the same id. A row tap then changes the selection and toggles the save
 * button. Save sends the selected locale to the updater on the IO dispatcher, tracks analytics,
 * posts result events and clears the button's loading flag when the coroutine ends.
 */
package app.profile.language

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics.UpdateCommunicationLanguageSaveFailedEvent
import analytics.UpdateCommunicationLanguageSaveSelectedEvent
import analytics.UpdateCommunicationLanguageSaveSucceededEvent
import analytics.UpdateCommunicationLanguageViewedEvent
import app.di.PromoCodesLoaderDefault as AddressFieldChange
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.di.GenericErrorDialogEvent
import app.net.resource.LiveEvent
import app.payment.TabViewModel
import app.payment.getStringFromApplication
import app.result2.Status
import app.toolbar.PrimaryButtonModel
import app.toolbar.ToolbarModel
import app.ui.attrs.TitleFormatter
import app.cell.CellActionModel
import app.selection.SelectableItem
import com.vip.taxi.R
import kotlinx.coroutines.launch
import languages.UserLanguagesRepository
import locale.CommunicationLanguageRepository
import user.locale.UpdateUserProfileLocaleUseCase
import kotlinx.coroutines.Dispatchers
import java.util.Locale

class UserCommunicationLanguageViewModel(
    application: Application,
    private val analyticsTracker: TrackAnalyticsEventUseCase,
    val languageRepository: UserLanguagesRepository,
    val localeFormatter: CommunicationLanguageRepository,
    private val languageUpdater: UpdateUserProfileLocaleUseCase,
    private val onDismiss: () -> Unit,
) : TabViewModel(application) {

    val screenState: MutableLiveData<ToolbarModel?>
    val saveState: MutableLiveData<PrimaryButtonModel?>
    val languageItems: MutableLiveData<List<SelectableItem<CommunicationLanguageItemModel>>?>

    /**
     * Save is enabled only while this differs from selectedLanguage, and a null in either keeps it
     * disabled.
     */
    var currentUserLanguage: String? = null
    var selectedLanguage: String? = null

    init {
        screenState = MutableLiveData<ToolbarModel?>().apply {
            val toolbarConfig = ToolbarModel(
                title = TitleFormatter.formatTitle(
                    getStringFromApplication(R.string.profile_screen_label_communicationLanguage)
                ),
                subtitle = getStringFromApplication(R.string.changeCommunicationLanguage_screen_text_communicationLanguage),
                navigationIconModel = CellActionModel(
                    icon = R.drawable.ic_arrow_left,
                    onClick = onDismiss
                )
            )
            value = toolbarConfig
        }

        // Inside this apply block, value means this same LiveData, so the click handler and
        // completion handler copy the latest posted button state.
        saveState = MutableLiveData<PrimaryButtonModel?>().apply {
            val initialSaveState = PrimaryButtonModel(
                title = getStringFromApplication(R.string.generic_save),
                isLoading = false,
                isEnabled = false,
                onClick = {
                    saveState.postValue(
                        value?.copy(
                            isLoading = true
                        )
                    )
                    viewModelScope.launch(Dispatchers.IO) {
                        analyticsTracker.track(UpdateCommunicationLanguageSaveSelectedEvent)
                        // With no selection the coroutine ends after the select event has been
                        // tracked, and the completion handler still clears the loading flag.
                        val language = selectedLanguage ?: return@launch
                        val updateResult = languageUpdater.updateLocale(
                            locale = Locale.forLanguageTag(language)
                        )
                        // The Loading branch tracks the succeeded event and dismisses the screen.
                        // The ErrorStatus branch tracks the failure and also posts a generic error
                        // dialog, and both branches post the same event first.
                        when (updateResult) {
                            is Status.Loading -> {
                                analyticsTracker.track(UpdateCommunicationLanguageSaveSucceededEvent)
                                quaternaryResults.postValue(
                                    LiveEvent(AddressFieldChange)
                                )
                                onDismiss()
                            }

                            is Status.ErrorStatus -> {
                                analyticsTracker.track(UpdateCommunicationLanguageSaveFailedEvent)
                                quaternaryResults.postValue(
                                    LiveEvent(AddressFieldChange)
                                )
                                mainResults.postValue(
                                    LiveEvent(GenericErrorDialogEvent())
                                )
                            }
                        }
                    }.invokeOnCompletion {
                        // invokeOnCompletion runs on every ending (normal finish, early return,
                        // exception or cancellation), so the button never stays in loading.
                        setProgress(
                            progress = 0
                        )
                        saveState.postValue(
                            value?.copy(
                                isLoading = false
                            )
                        )
                    }
                }
            )
            // The state is posted rather than set, so value stays null until the main thread
            // applies it. Any value?.copy done before then posts null.
            postValue(
                initialSaveState
            )
        }
        // languageItems has no value until loadLanguages posts one, so taps before that post a
        // null list.
        languageItems = MutableLiveData<List<SelectableItem<CommunicationLanguageItemModel>>?>()
    }

    override fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            analyticsTracker.track(UpdateCommunicationLanguageViewedEvent)
        }
    }

    override fun onStart() {
        onDismiss.invoke()
    }

    /** The row of a language, chosen or not: a tap selects it. */
    fun CommunicationLanguageItemModel.listElementMapping(isSelected: Boolean): SelectableItem<CommunicationLanguageItemModel> =
        SelectableItem(this, displayText, OnLanguageItemSelectedReference(this@UserCommunicationLanguageViewModel), isSelected)

    /**
     * Fetches the supported languages and builds the rows on the IO dispatcher, then posts them.
     */
    fun loadLanguages() {
        viewModelScope.launch(Dispatchers.IO) {
            val supportedLanguages = languageRepository.fetchLanguages()

            val result = localeFormatter.getLanguagesList(
                currentLocale = Locale.getDefault(),
                listElementTransform = ListElementTransform { _, language ->
                    val isUserLanguage = languageRepository.isUserLanguage(
                        localeLanguage = language,
                        userLocale = Locale.getDefault(),
                        default = false
                    )
                    // A non-matching language resets the selection to currentUserLanguage, so
                    // reloading discards an unsaved tap.
                    selectedLanguage = if (isUserLanguage) {
                        language.id
                    } else {
                        currentUserLanguage
                    }
                    // After the pass both fields hold the last matching id, or keep their earlier
                    // value if none matches. For en, de, fr with the device locale de: after en
                    // both stay null, after de both are "de", and after fr both stay "de". Save
                    // therefore starts disabled.
                    currentUserLanguage = selectedLanguage
                    // Each row's click handler is a new OnLanguageItemSelectedReference bound to
                    // this view model.
                    language.listElementMapping(isUserLanguage)
                },
                supportedLanguageBundles = supportedLanguages,
            )
            languageItems.postValue(result)
        }
    }
}
