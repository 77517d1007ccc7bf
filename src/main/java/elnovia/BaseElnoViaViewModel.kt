/*
 * Drives a booking tracking screen. refresh fetches the booking, stores it in booking and
 * bookingLive, then starts a fixed-rate timer that launches one poll coroutine at a time. Each
 * state update posts whether the booking has a created date into loadingLive, which feeds both
 * loadingStatusLive and the cancel button mediator. Cancellation first asks for confirmation
 * through a main event, then calls the booking loader. While that request runs, cancelJob stays
 * set, so a cancelled state seen in the meantime is not acted on. Tracking is stopped on dismiss,
 * on cancel and on clearing, because the timer lives outside viewModelScope.
 */
package elnovia

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.analytics3.RideCancelledViewedOnTheWayEvent
import response.ApiResponse
import app.booking.cancel.BookingLoader
import bookingsource.BookingSource as BookingRepository
import app.booking.request.DomainBooking
import app.booking.status.BookingStates
import app.contract.Dismissable
import app.di.CancellationErrorEvent
import app.di.CancellationLoaderInput
import app.di.GenericErrorDialogEvent
import app.di.PromoCodesLoaderDefault
import app.di.ElnoViaCancellationConfirmationEvent
import app.error.AppError
import app.format.DecimalAmountFormatter
import app.net.resource.LiveEvent
import app.payment.ButtonState
import app.payment.TabViewModel
import app.payment.getStringFormatted
import app.payment.getStringFromApplication
import app.payment.trackAnalyticsEventAsync
import app.result2.Result
import app.result2.Status
import app.elnovia.status.LoadingStatus
import payment.store.FeatureFlagStore

import com.vip.taxi.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import java.util.Timer
import java.util.TimerTask

abstract class BaseElnoViaViewModel(
    application: Application,
    internal var bookingRepository: BookingRepository,
    internal val bookingRemote: BookingRepository,
    private val bookingLoader: BookingLoader,
    private val tracker: TrackAnalyticsEventUseCase,
    private val priceFormatter: DecimalAmountFormatter,
    private val onBookingLoaded: suspend () -> Unit,
    private val featureFlag: FeatureFlagStore<Boolean>,
    internal val onCancelConfirmed: suspend () -> Unit,
    private val onDismissConfirmed: suspend () -> Unit,
    private val onDelayElapsed: suspend () -> Unit
) : TabViewModel(application), Dismissable {

    /**
     * Holds whether the current booking has a created date. cancelBooking forces it to false while
     * a cancel request runs, and the request's completion handler restores it.
     */
    private val loadingLive = MutableLiveData<Boolean>()
    internal val bookingLive = MutableLiveData<DomainBooking>()

    val loadingStatusLive: LiveData<LoadingStatus> = CancelButtonMapper(this).let { mapper ->
        loadingLive.map { mapper.apply(it) as LoadingStatus }
    }

    /**
     * The button state is rebuilt whenever either the loading flag or the third-tab selection
     * changes.
     */
    val cancelButtonLive = MediatorLiveData<ButtonState>().apply {
        addSource(loadingLive, RideCancelObserver(this, this@BaseElnoViaViewModel))
        addSource(thirdTabSelected, RideCancelStateObserver(this, this@BaseElnoViaViewModel))
    }

    /**
     * This is the last booking fetched successfully. A failed refresh keeps the previous value,
     * and the polling task reads this field each time it launches a poll.
     */
    internal var booking: DomainBooking? = null
    private var trackingJob: Job? = null
    private var cancelJob: Job? = null
    private var trackingTimer: Timer? = null

    /**
     * Sets the period between timer ticks. It is read only when the timer is created, so a change
     * made after startTracking has no effect until tracking is stopped and started again.
     */
    protected open val refreshIntervalMs: Long = 5000L

    companion object {
        /**
         * This flag lives in the companion, so one flag is shared by every instance of every
         * subclass. load sets it, and only requestDismiss clears it.
         */
        private var isLoadRunning = false

        /**
         * Maps the repository reply to a Result. A loaded booking becomes success, and both the
         * tip-pending and the tip-not-found replies become the same "Missing booking" error.
         */
        private suspend fun fetchBooking(viewModel: BaseElnoViaViewModel): Result<DomainBooking> {
            val result = viewModel.bookingRepository.
            getBooking()
            return when (result) {
                is ApiResponse.ApiBooking -> Result.SuccessResult(result.booking)
                is ApiResponse.BookingTipPending, ApiResponse.BookingTipNotFound ->
                    Result.ErrorResult(AppError("Missing booking"))
            }
        }

        /**
         * Called from IO coroutines, hence postValue. With no booking it does nothing. When a
         * cancelled booking is detected, the event is tracked, polling stops and the
         * CancellationWatcher block is launched.
         */
        internal fun updateBookingState(viewModel: BaseElnoViaViewModel) {
            viewModel.booking?.let { booking ->
                viewModel.loadingLive.postValue(booking.createdDate != null)
                // Only react once while no cancellation request is running
                if (BookingStates.isCancelled(booking) && viewModel.cancelJob == null) {
                    trackAnalyticsEventAsync(viewModel, viewModel.tracker, RideCancelledViewedOnTheWayEvent)
                    viewModel.stopTracking()
                    viewModel.viewModelScope.launch(Dispatchers.IO, block = CancellationWatcher(viewModel))
                }
            }
        }
    }

    protected open fun shouldAutoRefresh() = true

    protected open suspend fun onRefreshSuspend() {}

    /**
     * Polling stops before the dismiss callback runs. The shared load flag is then cleared, so the
     * next load call can fetch the feature flag again.
     */
    override fun requestDismiss() {
        viewModelScope.launch(Dispatchers.IO) {
            stopTracking()
            onDismissConfirmed()
            isLoadRunning = false
        }
    }

    open fun onStart2() {}

    val cancelButtonState: ButtonState
        get() = if (loadingLive.value == true && thirdTabSelected.value != true) {
            ButtonState.ENABLED
        } else if (thirdTabSelected.value == true) {
            ButtonState.LOADING
        } else {
            ButtonState.DISABLED
        }

    /**
     * Only the first call starts work until requestDismiss clears the shared flag. onBookingLoaded
     * runs only when the feature flag loads successfully and is true. The flag stays set even when
     * the load fails or returns false.
     */
    override fun load() {
        if (!isLoadRunning) {
            isLoadRunning = true
            viewModelScope.launch(Dispatchers.IO) {
                val result = featureFlag.load()
                if (result is Result.SuccessResult && result.data) {
                    onBookingLoaded()
                }
            }
        }
    }

    open suspend fun invokeOnStateChange() {
        onDelayElapsed()
    }

    open fun requestCancellation() {
        onCancelRequested()
        // When the booking has a cancellation fee, the formatted amount is inserted into the fee
        // popup text. Otherwise the generic cancel text is used.
        val feeText = booking?.pricing?.cancellationFees?.let { fee ->
            priceFormatter.format(fee.toDouble())
        }?.let { feeString ->
            getStringFormatted(this, R.string.cancel_fees_cancel_popup, feeString)
        }
        val dialogText = feeText ?: getStringFromApplication(this, R.string.elnoVia_dialog_text_cancel)
        // The event carries references to cancelBooking and trackCancelDialogView, so the dialog
        // decides when either one runs.
        mainEvents.postValue(
            LiveEvent(
                ElnoViaCancellationConfirmationEvent(
                    getStringFromApplication(this, R.string.elnoVia_dialog_title_cancel),
                    dialogText,
                    ::cancelBooking,
                    ::trackCancelDialogView
                )
            )
        )
    }

    protected open fun onCancelRequested() {}

    /**
     * Synchronized with stopTracking because both are reached from IO coroutines. It does nothing
     * without a booking id or when a timer already exists, so repeated refreshes never stack
     * timers.
     */
    @Synchronized
    fun startTracking() {
        val booking = booking
        if (booking != null && booking.bookingId != null) {
            if (trackingTimer == null) {
                val interval = refreshIntervalMs
                trackingTimer = Timer().apply {
                    // The first tick fires at once, then one fires every interval milliseconds.
                    scheduleAtFixedRate(
                        object : TimerTask() {
                            override fun run() {
                                // Start a new poll only when the previous one has finished
                                if (trackingJob?.isCompleted != false) {
                                    // The isCompleted != false check also passes when no job
                                    // exists yet. Example with the 5000 ms default: a poll that
                                    // takes 7 s makes the tick at 5 s skip, and the tick at 10 s
                                    // launches the next poll. The booking is read at launch time,
                                    // so each poll gets the latest value.
                                    trackingJob = this@BaseElnoViaViewModel.viewModelScope.launch(
                                        Dispatchers.IO,
                                        block = Event(this@BaseElnoViaViewModel, this@BaseElnoViaViewModel.booking)
                                    )
                                }
                            }
                        },
                        0,
                        interval
                    )
                }
            }
        }
    }

    @Synchronized
    fun stopTracking() {
        trackingJob?.cancel()
        trackingTimer?.cancel()
        // Clearing the reference lets a later startTracking create a fresh timer, because a
        // cancelled Timer cannot schedule tasks again.
        trackingTimer = null
    }

    override fun refresh() {
        dismiss()
        viewModelScope.launch(Dispatchers.IO) {
            // On error the old booking stays, so the state is re-evaluated and tracking resumes
            // with the last known booking. If no booking was ever loaded, both calls do nothing.
            when (val result = fetchBooking(this@BaseElnoViaViewModel)) {
                is Result.SuccessResult -> {
                    booking = result.data
                    bookingLive.postValue(result.data)
                    updateBookingState(this@BaseElnoViaViewModel)
                    startTracking()
                }
                is Result.ErrorResult -> {
                    updateBookingState(this@BaseElnoViaViewModel)
                    startTracking()
                }
            }
        }
    }

    protected open fun onCancelStarted() {}

    protected open fun onBookingCancelled() {}

    protected open fun trackCancelDialogView() = onHelpClicked()

    protected open fun onHelpClicked() {}

    /** The screen's close was pressed. */
    protected open fun onCloseClicked() {}

    fun cancelBooking() {
        // Returns silently when there is no booking or no booking id, so confirming the dialog
        // then does nothing.
        val booking = booking ?: return
        val bookingId = booking.bookingId ?: return
        onCancelStarted()
        quaternaryResults.postValue(LiveEvent(CancellationLoaderInput))
        // Marks loading false for as long as the request runs; the completion handler restores it.
        loadingLive.postValue(false)
        val job = viewModelScope.launch(Dispatchers.IO) {
            // A Loading status is handled as the accepted cancellation: polling stops, the hooks
            // run and onCancelConfirmed is called. Both branches post PromoCodesLoaderDefault to
            // the same stream.
            when (val status = bookingLoader.cancelBooking(bookingId)) {
                is Status.Loading -> {
                    stopTracking()
                    onBookingCancelled()
                    quaternaryResults.postValue(LiveEvent(PromoCodesLoaderDefault))
                    onCancelConfirmed()
                }
                is Status.ErrorStatus -> {
                    mainResults.postValue(
                        LiveEvent(
                            // This error code gets its own cancellation error dialog
                            if (status.error?.code == "BOOKING-COMMAND-82") {
                                CancellationErrorEvent
                            } else {
                                GenericErrorDialogEvent()
                            }
                        )
                    )
                    quaternaryResults.postValue(LiveEvent(PromoCodesLoaderDefault))
                }
            }
        }
        // The job is assigned before the handler is registered. If the job has already finished,
        // invokeOnCompletion runs the handler at once, and it still clears cancelJob afterwards.
        cancelJob = job
        job.invokeOnCompletion(
            object : Function1<Throwable?, Unit> {
                // Runs on success, error and cancellation alike, with p1 as the cause, so the
                // loading flag is restored and cancelJob is cleared in every case.
                override fun invoke(p1: Throwable?) {
                    val currentBooking = this@BaseElnoViaViewModel.booking
                    if (currentBooking != null) {
                        loadingLive.postValue(currentBooking.createdDate != null)
                    }
                    cancelJob = null
                }
            }
        )
    }

    override fun dismiss() {
    }

    override fun onCleared() {
        // The Timer runs on its own thread and is not tied to viewModelScope, so it must be
        // cancelled here.
        stopTracking()
        super.onCleared()
    }
}
