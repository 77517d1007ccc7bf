/*
 * Polls a subclass-defined pre-authorization step every five seconds while a payment authorization
 * screen is active, and reports failures as dialogs plus an analytics event. refresh starts a
 * Timer whose task keeps at most one job running on the main dispatcher; that job runs
 * awaitPreAuthorization and then the onAuthorized callback. The job fields and dismissInProgress
 * are shared with the timer thread, and cancelJobs and the polling task lock on the view model
 * while changing them. Once an error has been shown, errorShown blocks further error dialogs and
 * stops refresh from starting new timers.
 */
package app.payment.authorization

import android.app.Application
import androidx.lifecycle.viewModelScope
import analytics2.PaymentAuthorizationFailed
import analytics2.PaymentAuthorizationViewed
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.booking.BookingUseCase
import app.booking.remote.BookingRemoteSource
import app.booking.request.DomainBooking
import app.confirm.ConfirmPaymentUseCase
import app.di.DialogEvent2
import app.di.GenericErrorDialogEvent
import app.di.PaymentAuthorizationDismissDialogEvent
import app.di.PreauthErrorEvent
import app.net.resource.LiveEvent
import app.payment.TabViewModel
import app.result2.Result
import app.result2.Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Timer
import java.util.TimerTask

abstract class PaymentAuthorizationViewModel(
    application: Application,
    private val bookingConfirmer: BookingUseCase,
    internal val paymentAuthorizer: ConfirmPaymentUseCase,
    private val preAuthStarter: PreAuthStarter,
    private val bookingStore: BookingRemoteSource,
    private val onAuthorized: (suspend () -> Unit)?,
    private val onRequestDismissed: (suspend () -> Unit)?,
    private val onErrorDismissedAction: (suspend () -> Unit)?,
    private val onPreAuthErrorDismissedAction: (suspend () -> Unit)?,
    private val eventDispatcher: TrackAnalyticsEventUseCase
) : TabViewModel(application) {

    open val errorDialogState: DialogEvent2 =
        GenericErrorDialogEvent(onDismiss = ::onErrorDismissed)

    open val preAuthErrorDialogState: DialogEvent2 = PreauthErrorEvent(::onPreAuthErrorDismissed)

    /**
     * Both credentials must be assigned before confirmPayment reads them, or the read throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var authorizationId: String

    protected lateinit var authorizationToken: String

    /**
     * Set by either error method and never cleared here, so at most one error dialog and one
     * failure event are produced.
     */
    private var errorShown = false

    private var refreshTimer: Timer? = null

    private var bookingJob: Job? = null

    /**
     * While this is non-null, polling ticks still launch a job, but that job skips
     * startPreAuthorization.
     */
    internal var dismissJob: Job? = null

    private var dismissInProgress = false

    abstract suspend fun awaitPreAuthorization()

    override fun onStart() {
        // The dismiss dialog's confirm action is routed to confirmRequestDismiss.
        mainEvents.postValue(LiveEvent(PaymentAuthorizationDismissDialogEvent(::confirmRequestDismiss)))
    }

    /**
     * Locks the same monitor as PollingTimerTask, so a tick cannot replace bookingJob halfway
     * through cancellation.
     */
    fun cancelJobs() = synchronized(this) {
        bookingJob?.cancel()
        bookingJob = null
        dismissJob?.cancel()
        dismissJob = null
        dismissInProgress = false
    }

    fun onErrorDismissed() {
        viewModelScope.launch(Dispatchers.IO) { onErrorDismissedAction?.invoke() }
    }

    fun onPreAuthErrorDismissed() {
        viewModelScope.launch(Dispatchers.IO) {
            preAuthStarter.start()
            onPreAuthErrorDismissedAction?.invoke()
        }
    }

    fun showGenericError() {
        cancelJobs()
        cancelTimer()
        if (!errorShown) {
            viewModelScope.launch(Dispatchers.IO) {
                eventDispatcher.track(PaymentAuthorizationFailed)
            }
            mainResults.postValue(LiveEvent(errorDialogState))
        }
        errorShown = true
    }

    fun showPreAuthError() {
        cancelJobs()
        cancelTimer()
        if (!errorShown) {
            viewModelScope.launch(Dispatchers.IO) {
                eventDispatcher.track(PaymentAuthorizationFailed)
            }
            mainResults.postValue(LiveEvent(preAuthErrorDialogState))
        }
        errorShown = true
    }

    private var stateMapper: DomainBooking? = null

    fun cancelTimer() {
        refreshTimer?.cancel()
        refreshTimer = null
    }

    override fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            eventDispatcher.track(PaymentAuthorizationViewed)
        }
        // A second refresh while a timer exists only tracks the view event again; the first tick
        // runs immediately (delay 0), then every 5000 ms.
        if (!errorShown && refreshTimer == null) {
            refreshTimer = Timer().apply {
                scheduleAtFixedRate(
                    PollingTimerTask(this@PaymentAuthorizationViewModel),
                    0,
                    5000L
                )
            }
        }
    }

    private class PollingTimerTask(private val viewModel: PaymentAuthorizationViewModel) :
        TimerTask() {
        override fun run() = synchronized(viewModel) {
            // A finished job is dropped so the next tick can launch a fresh one, while an active
            // job is kept, so a tick at 5 s during a still-running first attempt launches nothing.
            viewModel.bookingJob?.let { if (!it.isActive) viewModel.bookingJob = null }
            viewModel.bookingJob = viewModel.bookingJob ?: viewModel.viewModelScope.launch(
                Dispatchers.Main
            ) {
                if (viewModel.dismissJob == null) {
                    viewModel.startPreAuthorization()
                }
            }.apply {
                // Clears the field only if it still holds this job, so a newer job launched after
                // a cancellation is not wiped.
                invokeOnCompletion {
                    synchronized(viewModel) { if (viewModel.bookingJob === this) viewModel.bookingJob = null }
                }
            }
        }

    }

    private fun confirmRequestDismiss() {
        // Stops repeated confirmations from launching several dismiss flows.
        if (dismissInProgress) return
        dismissInProgress = true
        viewModelScope.launch(Dispatchers.IO) {
            preAuthStarter.start()
            onRequestDismissed?.let {
                cancelJobs()
                // cancelJobs has just reset the flag, so it is set again to keep the guard active
                // while the callback runs.
                dismissInProgress = true
                it.invoke()
            }
        }
    }

    protected suspend fun confirmBooking() {
        // Only an error result shows a dialog; success needs no action here.
        when (bookingConfirmer.execute()) {
            is Result.SuccessResult -> {}
            is Result.ErrorResult -> showGenericError()
        }
    }

    protected suspend fun confirmPayment() {
        // Polling stops before the call, whether confirmation succeeds or fails; any status other
        // than ErrorStatus is ignored.
        cancelTimer()
        when (paymentAuthorizer.confirmPayment(authorizationId, authorizationToken)) {
            is Status.ErrorStatus -> showPreAuthError()
            else -> {}
        }
    }

    private suspend fun startPreAuthorization() {
        awaitPreAuthorization()

        // If onAuthorized is null, the timer keeps running and awaitPreAuthorization runs again on
        // later ticks.
        onAuthorized?.let {
            cancelTimer()
            it.invoke()
        }
    }

}
