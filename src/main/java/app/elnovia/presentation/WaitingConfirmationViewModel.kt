/*
 * Backs the long-waiting screen. load posts fixed title, subtitle and description texts. onStart
 * fetches the current booking's fare once on the IO dispatcher and then posts a BookingSummary,
 * built from the booking with that fare, to uiState. A fetched fare is cached, so later onStart
 * calls rebuild the summary without fetching again. The cancel, close and help hooks only report
 * analytics events, and auto-refresh runs only while the booking is auto-refreshable.
 */
package app.elnovia.presentation

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.analytics3.CancelRideConfirmSelectedLongWaitingEvent
import app.analytics3.CancelRideDialogViewedLongWaitingEvent
import app.analytics3.CancelRideSelectedLongWaitingEvent
import app.analytics3.CloseSearchDriverLongWaitingSelectedEvent
import app.analytics3.RideCancelledViewedLongWaitingEvent
import app.analytics3.SearchDriverLongWaitingViewedEvent
import app.billing.PaymentService
import app.booking.status.isAutoRefreshable
import app.payment.getStringFromApplication
import app.payment.trackAnalyticsEventAsync
import app.result2.Result
import elnovia.BaseElnoViaViewModel
import app.service.WebService
import app.payments.options.buildBookingSummary
import app.booking.summary.BookingSummary
import booking.fare.CurrentBookingFareUseCase
import com.vip.taxi.R
import fare.DomainFare
import app.format.DateFormatter
import app.format.DecimalAmountFormatter
import kotlinx.coroutines.launch
import payment.store.StateStore
import app.format.FareFormatter
import kotlinx.coroutines.Dispatchers

class WaitingConfirmationViewModel(
    application: Application,
    webService: WebService,
    payServices: WebService,
    paymentService: PaymentService,
    performUpdateFareTask: suspend () -> Unit,
    loadPaymentListTask: suspend () -> Unit,
    loadWalletTask: suspend () -> Unit,
    amountFormatter: DecimalAmountFormatter,
    performRetryPaymentTask: suspend () -> Unit,
    paymentListener: StateStore<Boolean>,
    private val fareUseCase: CurrentBookingFareUseCase,
    private val fareCalculator: DateFormatter,
    private val fareFormatter: DateFormatter,
    private val fareMapper: FareFormatter,
    private val analytics: TrackAnalyticsEventUseCase
): BaseElnoViaViewModel(
    application,
    webService,
    payServices,
    paymentService,
    analytics,
    amountFormatter,
    performRetryPaymentTask,
    paymentListener,
    performUpdateFareTask,
    loadPaymentListTask,
    loadWalletTask
) {

    /**
     * Posted from background threads, so observers get the summary on the main thread after
     * postValue.
     */
    val uiState = MutableLiveData<BookingSummary>()
    
    /**
     * Fed from cancelButtonLive through the source added in init.
     */
    val canCancel = MediatorLiveData<Boolean>()

    val titleLiveData = MutableLiveData<String>()

    val subtitleLiveData = MutableLiveData<String>()

    val descriptionLiveData = MutableLiveData<String>()

    /**
     * Stays null until a fetch succeeds; after an error it remains null, so the next onStart
     * fetches again.
     */
    private var fare: DomainFare? = null

    init {
        // track the state of the cancelLive
        canCancel.addSource(cancelButtonLive,CanCancelObserver(canCancel,this))
    }

    /**
     * The base close handling runs before the analytics event is sent.
     */
    override fun onCloseClicked(){
        super.onCloseClicked()
        trackAnalyticsEventAsync(analytics, CloseSearchDriverLongWaitingSelectedEvent)
    }

    override fun onHelpClicked(){
        trackAnalyticsEventAsync(analytics, CancelRideDialogViewedLongWaitingEvent)
    }
    
    override fun onCancelStarted(){
        trackAnalyticsEventAsync(analytics, CancelRideConfirmSelectedLongWaitingEvent)
    }

    override fun onCancelRequested(){
        trackAnalyticsEventAsync(analytics, CancelRideSelectedLongWaitingEvent)
    }

    override fun onBookingCancelled(){
        trackAnalyticsEventAsync(analytics, RideCancelledViewedLongWaitingEvent)
    }

    override fun load(){
        titleLiveData.postValue(getStringFromApplication(R.string.elnoVia_long_waiting_title))
        subtitleLiveData.postValue(getStringFromApplication(R.string.elnoVia_long_waiting_subtitle))
        descriptionLiveData.postValue(getStringFromApplication(R.string.elnoVia_long_waiting_description))
        selectTab(0)

    }

    /**
     * Returns false when there is no booking.
     */
    override fun shouldAutoRefresh(): Boolean = booking?.let { it.isAutoRefreshable } == true

    override fun onStart(){
        // Copying the property into a local lets the null check hold for the rest of the method.
        val booking = booking
        if(booking != null ) {
            if (fare == null) {
                // The fetch runs on the IO dispatcher, away from the main thread.
                viewModelScope.launch(Dispatchers.IO) {
                    // A failed fetch is mapped to null rather than passed on.
                    fare = when (val result = fareUseCase.fetchFare()) {
                        is Result.SuccessResult -> result.data
                        is Result.ErrorResult -> null
                    }
                }.invokeOnCompletion {
                    // This handler runs when the job ends for any reason, so a summary is posted
                    // even after a failed fetch, using a null fare.
                    updateFareState()
                }
            } else {
                // The cached fare is reused, and no network call is made.
                updateFareState()
            }
        }
    }

    /**
     * Does nothing without a booking; otherwise it replaces the booking's fare with the cached
     * one, which may be null.
     */
    fun updateFareState(){
        booking ?.let { 
            val fareState = it.copy(fare=fare)
            val context = getApplication<Application>()
            // The summary is built from the application context and the three injected formatters.
            uiState.postValue(buildBookingSummary(
                context,
                fareState,
                fareCalculator,
                fareFormatter,
                fareMapper
            ))
        }

    }

    /**
     * Dismissing only reports that the long-waiting screen was viewed.
     */
    override fun dismiss(){
        trackAnalyticsEventAsync(analytics, SearchDriverLongWaitingViewedEvent)
    }


}
