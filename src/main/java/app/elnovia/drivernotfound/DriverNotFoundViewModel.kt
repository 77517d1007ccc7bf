/*
 * Drives the driver-not-found screen's single toolbar action, which reschedules the current
 * booking. The action is built once in init and stored in actionState, and onRescheduleRequested
 * runs that same stored action. Running it fetches a max date off the main thread and validates
 * selectedDate against it. A second coroutine then computes the final time, stores it in
 * selectedDate, sends a booking copy with that pickup date to rescheduleRepository and calls
 * onRescheduled.
 */
package app.elnovia.drivernotfound

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import tracking.Tracker
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.auth4.AuthGateway
import bookingsource.BookingSource as BookingRemote
import maxdate.MaxDateUseCase as GetMaxDateUseCase
import app.payment.getStringFromApplication
import app.result2.Result
import app.format.DecimalAmountFormatter
import app.toolbar.ToolbarAction
import com.vip.taxi.R
import java.time.ZonedDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import payment.store.Store as FeatureFlag
import elnovia.BaseElnoViaViewModel

class DriverNotFoundViewModel(
    application: Application,
    private val rescheduleRepository: AuthGateway,
    private val getMaxDateUseCase: GetMaxDateUseCase,
    private val validateSlot: suspend (ZonedDateTime?, ZonedDateTime?) -> Result<ZonedDateTime?>,
    private val computeTime: suspend (ZonedDateTime?) -> Result<ZonedDateTime>,
    private val analytics: TrackAnalyticsEventUseCase,
    onDismissConfirmed: suspend () -> Unit,
    onDelayElapsed: suspend () -> Unit,
    bookingRemote: BookingRemote,
    bookingLoader: BookingRemote,
    tracker: Tracker,
    onBookingCancelled: suspend () -> Unit,
    priceFormatter: DecimalAmountFormatter,
    onBookingLoaded: suspend () -> Unit,
    featureFlag: FeatureFlag<Boolean>,
    private val onRescheduled: suspend () -> Unit
) : BaseElnoViaViewModel(
    application,
    bookingRemote,
    bookingLoader,
    tracker,
    analytics,
    priceFormatter,
    onBookingLoaded,
    featureFlag,
    onBookingCancelled,
    onDismissConfirmed,
    onDelayElapsed
) {
    var actionState = MutableLiveData<ToolbarAction>()

    /**
     * Null until a caller sets it; validateSlot receives it unchanged, so how it treats null
     * decides the outcome.
     */
    var selectedDate: ZonedDateTime? = null

    init {
        val asicsTextModel = getStringFromApplication(this, R.string.elnoVia_driverNotFound_screen_cta)

        actionState.value = ToolbarAction(asicsTextModel, true) {
            viewModelScope.launch(Dispatchers.Main) {
                // Snapshot taken before suspending, so a change to selectedDate during the
                // max-date fetch does not alter what is validated.
                val localSelectedDate = selectedDate
                val maxDate = withContext(Dispatchers.Default) {
                    // A failed lookup is not fatal: validation then runs with a null max date.
                    when (val result = getMaxDateUseCase.execute()) {
                        is Result.Success -> result.data
                        is Result.Error -> null
                    }
                }

                // Any non-success result ends the action silently and leaves selectedDate
                // unchanged.
                when (val result = validateSlot(localSelectedDate, maxDate)) {
                    is Result.Success -> {
                        selectedDate = result.data

                        viewModelScope.launch(Dispatchers.Main) {
                            val res = computeTime(selectedDate)
                            // On failure the validated date stays in selectedDate, but no
                            // reschedule call is made and onRescheduled is not invoked.
                            if (res !is Result.Success) return@launch
                            selectedDate = res.data

                            // A local copy lets the null check smart-cast; without a booking the
                            // reschedule call is skipped, yet onRescheduled still runs.
                            val booking = booking
                            if (booking != null) {
                                val rideInfo = booking.copy(pickupDate = selectedDate)

                                rescheduleRepository.authenticate(rideInfo)
                            }

                            onRescheduled()
                        }
                    }
                    else -> Unit
                }
            }
        }
    }

    fun onRescheduleRequested() {
        requestReschedule()
    }

    /** The reschedule action, as the screen's button runs it. */
    private fun requestReschedule() {
        // Does nothing if actionState holds no value.
        actionState.value?.action?.invoke()
    }
}
