/*
 * Backs the onboarding terms screen: buildContent posts the toolbar, the description with its
 * clickable link span and tab 0, while uiState re-derives the button model whenever
 * thirdTabSelected changes. The click handlers it hands out, RequestDismissReference and
 * SubmitResultLambda, are small function objects in this package that call back into this view
 * model. Together with onSubmitCoroutine they read tracker, submitUseCase, onSubmitAction,
 * sessionProvider, onAccepted and onDismiss from outside the class, so those constructor
 * properties must stay visible to the package.
 */
package app.onboarding.terms

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.events.OnboardingTermsConditionsViewed
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.cell.CellActionModel
import app.payment.TabViewModel
import app.payment.getStringFormatted
import app.payment.getStringFromApplication
import app.session.SessionProvider
import app.toolbar.ClickableTextModel
import app.toolbar.PrimaryButtonModel
import app.toolbar.ToolbarModel
import booking.seen.BookingSeenChecker
import com.vip.taxi.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OnboardingTermsViewModel(
    application: Application,
    val tracker: BookingSeenChecker,
    val submitUseCase: TrackAnalyticsEventUseCase,
    val sessionProvider: SessionProvider,
    val onSubmitAction: suspend () -> Unit,
    val onAccepted: (session: String) -> Unit,
    val onDismiss: () -> Unit
): TabViewModel(application) {

    val termsState = MutableLiveData<ToolbarModel>()
    val descriptionState = MutableLiveData<ClickableTextModel>()
    /** True once Continue is pressed (tab 2): the acceptance is being submitted and the button loads. */
    @JvmField
    val termsAccepted: MutableLiveData<Boolean> = getThirdTabSelected()
    /**
     * A MediatorLiveData observes thirdTabSelected only while it has an active observer itself, so
     * the button model is not recomputed while nothing observes uiState.
     */
    val uiState = MediatorLiveData<PrimaryButtonModel>().apply {
        addSource(thirdTabSelected, PaymentOptionObserver(this@OnboardingTermsViewModel, 0))
    }

    public override fun onStart() {
        onDismiss()
    }

    fun buildContent() {
        // The back arrow's click reaches onDismiss through RequestDismissReference. postValue
        // hands each value to the main thread, so buildContent may run off it; if several posts to
        // one LiveData land before dispatch, only the last is delivered.
        termsState.postValue(ToolbarModel(navigationIconModel = CellActionModel(icon = R.drawable.ic_arrow_left, onClick = RequestDismissReference(this@OnboardingTermsViewModel))))

        val appName = getStringFromApplication(R.string.app_name)
        val term = getStringFromApplication(R.string.onboarding_term_conditions_description_link)
        val description = getStringFormatted(R.string.onboarding_term_conditions_description, appName, term)

        // If term is missing from the formatted text, indexOf gives -1 and the span becomes -1 to
        // term.length - 1; otherwise, e.g. term found at 40 with length 12, the span is 40 to 52.
        val start = description.indexOf(string = term, startIndex = 0, ignoreCase = false)
        val end = start + term.length
        descriptionState.postValue(ClickableTextModel(
            text = description,
            startIndex = start,
            endIndex = end,
            onClick = SubmitResultLambda(this)
        ))
        // Starts on tab 0; OnSubmitReference later moves the screen to tab 2.
        selectTab(index = 0)
    }

    public override fun refresh() {
        // Each refresh launches its own IO coroutine, so every call records another viewed event.
        viewModelScope.launch(Dispatchers.IO) {
            submitUseCase.track(OnboardingTermsConditionsViewed)
        }
    }
}
