/*
 * Backs an About screen by exposing LiveData for a toolbar, three tappable rows and a subtitle,
 * all filled at construction from string resources. Each tap, and each refresh, launches a
 * coroutine in viewModelScope on the IO dispatcher. That coroutine records an analytics event
 * first, then asks a provider for a value and either hands it to a constructor callback or posts
 * it to subtitle. The subtitle stays empty until refresh runs.
 */
package about

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics.AboutViewedEvent
import analytics.GiveAppFeedbackSelectedEvent
import analytics.GiveFleetFeedbackSelectedEvent
import analytics.PrivacyPolicySelectedEvent
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.cell.AddressSuggestionCell
import app.cell.CellActionModel
import app.email.DomainEmail
import app.input.SuspendStringSource
import app.payment.TabViewModel
import app.payment.getStringFromApplication
import app.privacy.PrivacyPolicyProvider
import app.provider.ResultProvider
import app.toolbar.ToolbarModel
import app.ui.attrs.toTitle
import com.vip.taxi.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AboutViewModel(
    application: Application,
    private val useCase: TrackAnalyticsEventUseCase,
    private val onPrivacyPolicyUrl: (url: String) -> Unit,
    private val onFeedbackRequest: (email: DomainEmail) -> Unit,
    private val privacyPolicyProvider: PrivacyPolicyProvider,
    private val appFeedbackProvider: ResultProvider,
    private val fleetFeedbackProvider: ResultProvider,
    private val subtitleProvider: SuspendStringSource,
    private val dismissAction: () -> Unit,
) : TabViewModel(application) {

    /**
     * The back arrow calls requestDismiss, which only forwards to the dismissAction callback.
     */
    val topBarState: MutableLiveData<ToolbarModel> =
        MutableLiveData<ToolbarModel>().apply {
            value = ToolbarModel(
                title = getStringFromApplication(R.string.menu_screen_button_about).toTitle(),
                navigationIconModel = CellActionModel(
                    icon = R.drawable.ic_arrow_left,
                    onClick = ::requestDismiss,
                ),
            )
        }

    /**
     * Only this title goes through toTitle; the two feedback rows below use their strings as they
     * are and add a description line.
     */
    val privacyPolicyItem: MutableLiveData<AddressSuggestionCell> =
        MutableLiveData<AddressSuggestionCell>().apply {
            value = AddressSuggestionCell(
                title = getStringFromApplication(R.string.about_screen_button_privacyPolicy).toTitle(),
                onClick = ::onPrivacyPolicyClick,
            )
        }

    val appFeedbackItem: MutableLiveData<AddressSuggestionCell> =
        MutableLiveData<AddressSuggestionCell>().apply {
            value = AddressSuggestionCell(
                title = getStringFromApplication(R.string.give_app_feedback_text),
                description = getStringFromApplication(R.string.give_app_feedback_subtitle),
                onClick = ::onAppFeedbackClick,
            )
        }

    val fleetFeedbackItem: MutableLiveData<AddressSuggestionCell> =
        MutableLiveData<AddressSuggestionCell>().apply {
            value = AddressSuggestionCell(
                title = getStringFromApplication(R.string.give_fleet_feedback_text),
                description = getStringFromApplication(R.string.give_fleet_feedback_subtitle),
                onClick = ::onFleetFeedbackClick,
            )
        }

    /**
     * Starts as an empty string so observers see a value before refresh posts the loaded one.
     */
    val subtitle: MutableLiveData<String> =
        MutableLiveData<String>().apply {
            value = ""
        }

    override fun requestDismiss() {
        dismissAction()
    }

    /**
     * The event is tracked before the subtitle is awaited, so the subtitle appears only after
     * tracking returns. postValue is used because this coroutine runs on an IO thread, where
     * LiveData's setValue would throw.
     */
    override fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            useCase.track(AboutViewedEvent)
            subtitle.postValue(subtitleProvider.awaitString())
        }
    }

    /**
     * Each tap starts its own coroutine, so two quick taps track two events and call
     * onFeedbackRequest twice.
     */
    private fun onAppFeedbackClick() {
        viewModelScope.launch(Dispatchers.IO) {
            useCase.track(GiveAppFeedbackSelectedEvent)
            onFeedbackRequest(appFeedbackProvider.provide())
        }
    }

    /**
     * Differs from the app feedback handler only in its event and provider; both pass just a
     * DomainEmail, so onFeedbackRequest cannot tell which row was tapped.
     */
    private fun onFleetFeedbackClick() {
        viewModelScope.launch(Dispatchers.IO) {
            useCase.track(GiveFleetFeedbackSelectedEvent)
            onFeedbackRequest(fleetFeedbackProvider.provide())
        }
    }

    /**
     * The provider's URL goes to onPrivacyPolicyUrl unchanged, and the callback runs on the IO
     * coroutine's thread rather than the main thread.
     */
    private fun onPrivacyPolicyClick() {
        viewModelScope.launch(Dispatchers.IO) {
            useCase.track(PrivacyPolicySelectedEvent)
            onPrivacyPolicyUrl(privacyPolicyProvider.provide())
        }
    }
}
