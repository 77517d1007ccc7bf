/*
 * Decides where a pending ride screen goes next each time invokeOnStateChange runs. A loaded
 * booking that BookingUtils calls pending or other goes straight to its own callback. Otherwise a
 * counter is raised and the waiting type is fetched on a Default-dispatcher coroutine in
 * viewModelScope, and the result leads to the arrival or cancellation callback. The refresh
 * interval handed to the base view model is a fixed two seconds.
 */
package app.elnovia.ui

import android.app.Application
import bookingstatus.BookingUtils
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.booking.request.WaitingType
import app.result2.Result
import app.waiting.WaitingTypeUseCase
import app.format.DecimalAmountFormatter
import tracking.Tracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import bookingsource.BookingSource
import payment.store.Store
import elnovia.BaseElnoViaViewModel
import androidx.lifecycle.viewModelScope

class PendingElnoViaViewModel(
    application: Application,
    bookingRemote: BookingSource,
    bookingLoader: BookingSource,
    tracker: Tracker,
    analytics: TrackAnalyticsEventUseCase,
    formatter: DecimalAmountFormatter,
    onCancelConfirmed: suspend () -> Unit,
    onDismissConfirmed: suspend () -> Unit,
    onDelayElapsed: suspend () -> Unit,
    onBookingLoaded: suspend () -> Unit,
    featureFlag: Store<Boolean>,
    private val elnoViaRepository: WaitingTypeUseCase,
    private val onArrived: () -> Unit,
    private val onCancelled: () -> Unit,
    private val onPendingRide: () -> Unit,
    private val onOtherRide: () -> Unit,
) : BaseElnoViaViewModel(
    application,
    bookingRemote,
    bookingLoader,
    tracker,
    analytics,
    formatter,
    onBookingLoaded,
    featureFlag,
    onCancelConfirmed,
    onDismissConfirmed,
    onDelayElapsed
) {
    private val delayMillis = 2000L

    override val refreshIntervalMs: Long get() = delayMillis

    /**
     * Counts only the state changes that reach the waiting-type lookup; pending and other bookings
     * leave it alone, and nothing here resets it.
     */
    private var stepChangeCount = 0
    override suspend fun invokeOnStateChange() {
        when {
            // Pending is tested before other, so a booking matching both goes only to
            // onPendingRide; a null booking skips both tests.
            booking.let { it != null && BookingUtils.isPending(it) } -> { onPendingRide() }
            booking.let { it != null && BookingUtils.isOther(it) } -> { onOtherRide() }
            else -> {
                // Raised before the coroutine starts, so the error branch sees this call counted.
                // For example, the third lookup to fail reads 3 and calls onArrived, while the
                // first two do nothing.
                stepChangeCount++
                viewModelScope.launch(Dispatchers.Default) {
                    when (val result = elnoViaRepository.getWaitingType()) {
                        is Result.SuccessResult -> {
                            // Any waiting type other than these two leaves the screen as it is
                            // until the next state change.
                            when (result.data) {
                                WaitingType.ON_ARRIVAL -> onArrived.invoke()
                                WaitingType.CANCELLATION -> onCancelled.invoke()
                                else -> Unit
                            }
                        }

                        is Result.ErrorResult -> {
                            // after more than two step changes, a failed lookup is treated as arrival
                            if (stepChangeCount > 2) {
                                onArrived.invoke()
                            }
                        }
                    }
                }
            }
        }
    }
}
