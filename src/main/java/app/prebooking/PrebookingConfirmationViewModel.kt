/*
 * Supplies PreBookingViewModel with the current booking and its fare for the pre-booking
 * confirmation screen, and turns its calendar and viewed hooks into analytics events. Booking data
 * comes from bookingRepository and fare data from currentBookingFareUseCase; each remaining
 * override only sends one event through router. Only the first eight constructor arguments reach
 * the base.
 */
package app.prebooking

import android.app.Application
import androidx.lifecycle.MutableLiveData
import analytics2.AddCalendarFailedEvent
import analytics2.AddCalendarSelectedEvent
import analytics2.AddCalendarSucceededEvent
import analytics2.PrebookConfirmationViewedEvent
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.auth4.AuthGateway
import app.booking.prebooking.PreBookingViewModel
import app.booking.remote.BookingRemoteSource
import app.booking.request.DomainBooking
import events.DomainEvent
import app.error.AppError
import fare.DomainFare
import app.format.FareFormatter
import app.payment.trackAnalyticsEventAsync
import app.payment.getStringFromApplication
import booking.fare.CurrentBookingFareUseCase
import response.ApiResponse
import app.result2.Result
import app.result2.Status
import app.format.DateFormatter
import com.vip.taxi.R

class PrebookingConfirmationViewModel(
        application: Application,
        dateFormatter: DateFormatter,
        timeFormatter: DateFormatter,
        fareFormatter: FareFormatter,
        authGateway: AuthGateway,
        addCalendarFailed: () -> Unit,
        onEventSelected: (calendarEvent: DomainEvent) -> Status,
        onSaveSucceeded : suspend () -> Unit,
        val bookingRepository: BookingRemoteSource,
        val currentBookingFareUseCase: CurrentBookingFareUseCase,
        val router: TrackAnalyticsEventUseCase
) : PreBookingViewModel(
        application,
        dateFormatter,
        timeFormatter,
        fareFormatter,
        authGateway,
        addCalendarFailed,
        onEventSelected,
        onSaveSucceeded
) {
    val title: MutableLiveData<String> = MutableLiveData()

    /**
     * postValue queues the title for the main thread, so construction may run off it, but
     * title.value can still be null right after the constructor returns.
     */
    init {
        title.postValue(getStringFromApplication(R.string.prebook_screen_title))
    }

    /**
     * An ApiResponse.ApiBooking becomes SuccessResult with its booking, and any other response
     * becomes ErrorResult with a fixed AppError; exceptions from getCurrentBooking are not caught
     * and reach the caller.
     */
    override suspend fun fetchPreBookingDetails(): Result<DomainBooking> {
        val response = bookingRepository.getCurrentBooking()
        return if (response is ApiResponse.ApiBooking) {
            Result.SuccessResult(response.booking)
        } else {
            Result.ErrorResult(AppError("Current booking not found."))
        }
    }

    /**
     * The use case's Result is passed through unchanged, errors included.
     */
    override suspend fun fetchFare(): Result<DomainFare> {
        return currentBookingFareUseCase.fetchFare()
    }

    /**
     * Dismissing the calendar dialog only records AddCalendarSelectedEvent here; the base body is
     * not run.
     */
    override fun dismissCalendarDialog() {
        trackAnalyticsEventAsync(router, AddCalendarSelectedEvent)
    }

    override fun showAddToCalendarSuccess() {
        trackAnalyticsEventAsync(router, AddCalendarSucceededEvent)
    }

    override fun loadPrebooking() {
        trackAnalyticsEventAsync(router, PrebookConfirmationViewedEvent)
    }

    /**
     * The calendar could not be opened: only the failure is tracked. (The addCalendarFailed
     * constructor lambda is the base class's edit action.)
     */
    override fun showAddToCalendarError() {
        trackAnalyticsEventAsync(router, AddCalendarFailedEvent)
    }
}
