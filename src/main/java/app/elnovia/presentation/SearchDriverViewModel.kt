/*
 * Drives the driver-search screen: onStart schedules a timer that posts a message built from a
 * title and subtitle pair, moving a step counter from 0 to 2 over three ticks ten seconds apart.
 * The timer stops early when the booking is cancelled. The cancel, help and dismiss hooks only
 * send analytics events, except onBookingCancelled, which also posts BOOKING_CANCELLED to
 * searchState. The timer runs on its own thread, so it publishes every value with postValue.
 * stopSearchTimer stops tracking and clears the timer, but timerStarted stays true, so a later
 * onStart does not restart the search.
 */
package app.elnovia.presentation

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.analytics3.CancelRideConfirmSelectedSearchDriverEvent
import app.analytics3.CancelRideDialogViewedSearchDriverEvent
import app.analytics3.CancelRideSelectedSearchDriverEvent
import app.analytics3.RideCancelledViewedSearchDriverEvent
import app.analytics3.SearchDriverViewedEvent
import app.billing.PaymentService
import app.booking.status.isCancelled
import app.net.resource.FareDisplay
import app.net.resource.LiveEvent
import app.payment.getStringFormatted
import app.payment.getStringFromApplication
import app.payment.trackAnalyticsEventAsync
import elnovia.BaseElnoViaViewModel
import app.elnovia.event.ElnoViaEvent
import app.service.WebService
import com.vip.taxi.R
import app.format.DecimalAmountFormatter
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.delay
import payment.store.StateStore

class SearchDriverViewModel (
    application: Application,
    webService: WebService,
    payServices: WebService,
    paymentService: PaymentService,
    fareMapper: DecimalAmountFormatter,
    performUpdateFareTask: suspend () -> Unit,
    loadPaymentListTask: suspend () -> Unit,
    loadWalletTask: suspend () -> Unit,
    performRetryPaymentTask: suspend () -> Unit,
    paymentListener: StateStore<Boolean>,
    private val analytics: TrackAnalyticsEventUseCase,
): BaseElnoViaViewModel(
    application,
    webService,
    payServices,
    paymentService,
    analytics,
    fareMapper,
    performRetryPaymentTask,
    paymentListener,
    performUpdateFareTask,
    loadPaymentListTask,
    loadWalletTask
){
    /**
     * The list is indexed by searchStep, so it must keep exactly three entries, in the same stage
     * order as subtitles.
     */
    private val titles = listOf(
        getStringFromApplication(R.string.elnoVia_screen_title_searchDriver),
        getStringFromApplication(R.string.elnoVia_screen_title_searchDriver_alt_2),
        getStringFromApplication(R.string.elnoVia_screen_title_searchDriver_alt_1),
    )

    /**
     * Only the first subtitle is formatted, with the low waiting time text inserted into it.
     */
    private val subtitles = listOf(
        getStringFormatted(R.string.elnoVia_screen_subtitle_searchDriver,
            getStringFromApplication(R.string.elnoVia_screen_waiting_time_low_input),)
        ,
        getStringFromApplication(R.string.elnoVia_screen_subtitle_searchDriver_alt_2),
        getStringFromApplication(R.string.elnoVia_screen_subtitle_searchDriver_alt_1)

    )

    /**
     * Wraps each event in LiveEvent so the screen can treat it as a one-time signal.
     */
    val searchState = MutableLiveData<LiveEvent<ElnoViaEvent>>()

    /**
     * Set on the first onStart and never cleared here, which blocks any second timer.
     */
    private var timerStarted: Boolean = false

    val titleLiveData = MutableLiveData<String>()

    val messageLiveData = MutableLiveData<FareDisplay>()

    private var searchTimer: Timer? = null

    /**
     * Receives 1 and then 2 as the search advances, and 0 when the booking turns out to be
     * cancelled.
     */
    val stepLiveData = MutableLiveData <Int>()

    override fun onHelpClicked(){
        trackAnalyticsEventAsync(analytics, CancelRideDialogViewedSearchDriverEvent)
    }

    override fun onCancelStarted() {
        trackAnalyticsEventAsync(analytics, CancelRideConfirmSelectedSearchDriverEvent)
    }

    override fun onCancelRequested() {
        trackAnalyticsEventAsync(analytics, CancelRideSelectedSearchDriverEvent)
    }

    override fun dismiss() {
        trackAnalyticsEventAsync(analytics, SearchDriverViewedEvent)
    }

    override fun onBookingCancelled(){
        // notify the UI that the booking was cancelled
        searchState.postValue(LiveEvent(ElnoViaEvent.BOOKING_CANCELLED))
        trackAnalyticsEventAsync(analytics, RideCancelledViewedSearchDriverEvent)
    }

    /**
     * Only incremented while below 2, so it always stays a valid index, 0 to 2, into titles and
     * subtitles.
     */
    private var searchStep = 0

    /**
     * Only waits 1500 ms and loads nothing itself.
     */
    override suspend fun onRefreshSuspend() {
        delay(1500L)
    }

    override fun onStart() {
        if(!timerStarted&&searchTimer== null){
            // Passing false creates a non-daemon timer thread, which keeps running until it is
            // cancelled.
            searchTimer = Timer(false).also {
                it.scheduleAtFixedRate(
                    object:TimerTask(){
                        override fun run(){
                            // A message is posted on every tick; with no booking it is an empty
                            // FareDisplay.
                            messageLiveData.postValue(
                                booking?.let {
                                    // A cancelled booking resets the step to 0 and stops the timer
                                    // inside its own task.
                                    if (it.isCancelled) {
                                        stepLiveData.postValue(0)
                                        searchTimer?.cancel()
                                        FareDisplay(
                                            text = getStringFromApplication(R.string.elnoVia_screen_subtitle_cancelled) ,
                                            highlight = getStringFromApplication(R.string.elnoVia_screen_subtitle_cancelled),
                                        )

                                    }else {
                                        // On the first tick, searchStep is 0, so the text is
                                        // titles[0], a line break and subtitles[0], with titles[0]
                                        // highlighted.
                                        FareDisplay(
                                            text = "${titles[searchStep]}\n${subtitles[searchStep]}",
                                            highlight = titles[searchStep]
                                        )
                                    }
                                } ?: FareDisplay()

                            )
                            // Trace: the tick at 0 s shows step 0 and moves to 1, the tick at 10 s
                            // shows 1 and moves to 2, and the tick at 20 s shows 2 and cancels. A
                            // null booking also advances, because null != true.
                            if (booking?.isCancelled != true && searchStep < 2) {
                                searchStep++
                                stepLiveData.postValue(searchStep)

                            }else{
                                searchTimer?.cancel()
                            }
                        }
                    },
                    0,
                    10_000
                )
            }

            // The title is posted only once, when the timer is created.
            titleLiveData.postValue(getStringFromApplication(R.string.elnoVia_screen_title_searchDriver))
        }
        timerStarted = true
    }

    /**
     * Clearing searchTimer lets the guard in onStart see null, but timerStarted still prevents a
     * restart.
     */
    fun stopSearchTimer(){
        stopTracking()
        searchTimer?.cancel()
        searchTimer = null
    }
}
