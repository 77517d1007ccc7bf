/*
 * Drives the onboarding step where the user picks a payment method or skips. setup publishes the
 * toolbar, the skip button and a loading state, then fetches payment methods on an IO coroutine
 * and turns the supported ones, plus an optional add-card entry, into clickable cells. Choosing a
 * saved method stores it and then runs completeOnboarding, which marks the booking step seen and
 * calls navigateToNextStep. Skipping, a failed fetch, and refresh when the step check reports
 * Status.Loading all take that same completion path, without saving.
 */
package app.onboarding.paymentmethod

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.events.OnboardingPaymentMethodsCardSelected
import app.analytics.events.OnboardingPaymentMethodsExistingCardSelected
import app.analytics.events.OnboardingPaymentMethodsNativeSelected
import app.analytics.events.OnboardingPaymentMethodsSkipSelected
import app.analytics.events.OnboardingPaymentMethodsViewed
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.cell.AddressSuggestionCell
import app.cell.CellActionModel
import app.delivery3.UseCase
import onboardingstep.StepCheck
import app.payment.BaseViewModel
import app.payment.getCardBrandIcon
import app.payment.getStringFromApplication
import app.payment.trackAnalyticsEventAsync
import app.paymentcard.PaymentCardRepository
import app.result2.Result
import app.result2.Status
import app.toolbar.PrimaryButtonModel
import app.toolbar.ToolbarModel
import app.util.isSupported
import app.util.itemDetails
import app.util.itemLabel
import app.util.itemSubtitle
import app.util.parcel.DomainGooglePay
import app.util.parcel.DomainListWithSelection
import app.util.parcel.PaymentMethod2
import booking.seen.BookingSeenChecker
import com.belronex.core.domain.model.payment.DomainCard
import com.vip.taxi.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import paymentmethods.FetchPaymentMethodsUseCase

/**
 * Navigation leaves through the injected callbacks; navigateToNextStep is suspend and is only
 * invoked here inside Dispatchers.IO coroutines.
 */
class OnboardingPaymentMethodViewModel(
    application: Application,
    private val fetchPaymentMethodsOptionsUseCase: FetchPaymentMethodsUseCase,
    private val onboardingBookingUseCase: BookingSeenChecker,
    private val paymentMethodSaverUseCase: PaymentCardRepository,
    private val isPaymentMethodMissingUseCase: StepCheck,
    private val trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase,
    private val cardPaymentsAvailableUseCase: UseCase<Boolean>,
    private val onErrorFetchingPaymentMethods: (String) -> Unit,
    private val onAddCardSelected: () -> Unit,
    private val onOnboardingCompleted: () -> Unit,
    private val navigateToNextStep: suspend () -> Unit
) : BaseViewModel(application) {

    /**
     * Backing fields are written with postValue because several writes come from IO coroutines;
     * the public vals expose the same mutable instances.
     */
    private val _toolbarData = MutableLiveData<ToolbarModel>()
    val toolbarData = _toolbarData

    private val _addressSuggestionsData = MutableLiveData<List<AddressSuggestionCell>>()
    val addressSuggestionsData = _addressSuggestionsData

    private val _skipButtonData = MutableLiveData<PrimaryButtonModel>()
    val skipButtonData = _skipButtonData

    /** True while the payment methods load (tab 2 selected, see setup). */
    val isLoading: MutableLiveData<Boolean> get() = thirdTabSelected

    /**
     * Back navigation ends onboarding through the callback without marking it seen or saving
     * anything.
     */
    override fun requestDismiss() {
        onOnboardingCompleted.invoke()
    }

    override fun refresh() {
        trackAnalyticsEventAsync(trackAnalyticsEventUseCase, OnboardingPaymentMethodsViewed)

        viewModelScope.launch(Dispatchers.IO) {
            // Only a Status.Loading result completes onboarding here; any other status leaves the
            // screen as it is.
            if (isPaymentMethodMissingUseCase.check() is Status.Loading) {
                completeOnboarding()
            }
        }
    }

    /**
     * Order of work: toolbar posted, loading tab selected, fetch launched asynchronously, skip
     * button posted, so skip can be pressed before the fetch finishes.
     */
    fun setup() {
        _toolbarData.postValue(
            ToolbarModel(
                navigationIconModel = CellActionModel(
                    icon = R.drawable.ic_arrow_left,
                    onClick = ::requestDismiss
                )
            )
        )

        selectTab(2)

        // Any non-success result skips the selection list and goes straight to completeOnboarding.
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = fetchPaymentMethodsOptionsUseCase.fetchPaymentMethods()) {
                is Result.SuccessResult -> {
                    _addressSuggestionsData.postValue(getSuggestions(result.data))
                    // The cells are posted before leaving tab 2, so loading ends after the list
                    // update is queued.
                    selectTab(0)
                }
                else -> completeOnboarding()
            }
        }

        // Skip saves no payment method; it tracks its event and completes onboarding like a
        // selection would.
        _skipButtonData.postValue(
            PrimaryButtonModel(
                title = getStringFromApplication(R.string.onboarding_payment_methods_skip_button),
                onClick = {
                    trackAnalyticsEventAsync(
                        trackAnalyticsEventUseCase, OnboardingPaymentMethodsSkipSelected
                    )

                    viewModelScope.launch(Dispatchers.IO) {
                        // completeOnboarding is suspend, so the plain click lambda launches a
                        // coroutine to call it.
                        completeOnboarding()
                    }
                }
            )
        )
    }

    // Marks the onboarding as seen before moving on to the next step.
    private suspend fun completeOnboarding() {
        // Both calls run in sequence in one coroutine, so if setSeen throws, navigateToNextStep is
        // not reached.
        onboardingBookingUseCase.setSeen(true)
        navigateToNextStep()
    }

    /**
     * Example: items GooglePay, a card and one unsupported method give two cells; with the
     * add-card cell appended there are three, in that order.
     */
    private suspend fun getSuggestions(
        paymentMethodsList: DomainListWithSelection<PaymentMethod2>
    ): List<AddressSuggestionCell> {
        val savedMethods = paymentMethodsList
            .items
            .filter { paymentMethod -> paymentMethod.isSupported() }
            .map { paymentMethod ->
            AddressSuggestionCell(
                id = paymentMethod.id,
                title = paymentMethod.itemLabel(getApplication()),
                subtitle = paymentMethod.itemSubtitle(getApplication()),
                description = paymentMethod.itemDetails(getApplication()),
                leadingAction = CellActionModel(getCardBrandIcon(paymentMethod)),
                trailingAction = CellActionModel(R.drawable.ic_chevron_right_small),
                onClick = {
                    when (paymentMethod) {
                        is DomainGooglePay -> {
                            // GooglePay and DomainCard differ only in their analytics event; every
                            // branch, including other kinds that track nothing, ends in the same
                            // save.
                            trackAnalyticsEventAsync(
                                trackAnalyticsEventUseCase,
                                OnboardingPaymentMethodsNativeSelected
                            )
                            savePaymentMethodAndContinue(paymentMethod)
                        }
                        is DomainCard -> {
                            trackAnalyticsEventAsync(
                                trackAnalyticsEventUseCase,
                                OnboardingPaymentMethodsExistingCardSelected
                            )
                            savePaymentMethodAndContinue(paymentMethod)
                        }
                        else -> savePaymentMethodAndContinue(paymentMethod)
                    }
                }
            )
        }

        // A mutable copy lets the add-card cell, when present, be appended after all saved methods
        // so it is always last.
        val suggestions = savedMethods.toMutableList()
        getAddCardOptionIfAvailable()
            ?.also { addCardAddressSuggestion ->
                suggestions.add(addCardAddressSuggestion)
            }

        return suggestions
    }

    /**
     * Returns the add-card cell or null depending on cardPaymentsAvailableUseCase; its click
     * tracks an event and leaves through onAddCardSelected without saving or completing
     * onboarding.
     */
    private suspend fun getAddCardOptionIfAvailable(): AddressSuggestionCell? {
        return if (!cardPaymentsAvailableUseCase.execute()) {
            AddressSuggestionCell(
                title = getStringFromApplication(R.string.payment_method_add_card_title),
                leadingAction = CellActionModel(R.drawable.ic_add_card),
                trailingAction = CellActionModel(R.drawable.ic_chevron_right_small),
                onClick = {
                    trackAnalyticsEventAsync(
                        trackAnalyticsEventUseCase, OnboardingPaymentMethodsCardSelected
                    )
                    onAddCardSelected()
                }
            )
        } else {
            null
        }
    }

    /**
     * The save finishes before completeOnboarding in one IO coroutine, so if save throws,
     * onboarding is not completed.
     */
    fun savePaymentMethodAndContinue(paymentMethod: PaymentMethod2) {
        viewModelScope.launch(Dispatchers.IO) {
            paymentMethodSaverUseCase.save(paymentMethod)
            completeOnboarding()
        }
    }
}
