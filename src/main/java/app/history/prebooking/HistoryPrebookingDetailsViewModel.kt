/*
 * Drives the booking history prebooking details screen on top of PreBookingViewModel. It exposes a
 * fixed toolbar model and answers the base's two fetch hooks from a booking repository and a fare
 * use case. Its calendar and load hooks only send analytics events. The calls depend on order:
 * bookingId must be set first, fetchPreBookingDetails loads the booking by that id, and fetchFare
 * can only succeed once prebooking holds a booking.
 */
package app.history.prebooking

import android.app.Application
import analytics.AddCalendarSelectedEvent
import analytics.AddCalendarSucceededEvent
import analytics.BookingHistoryPrebookingDetailsViewedEvent
import analytics.AddCalendarFailedEvent
import androidx.lifecycle.MutableLiveData
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.booking.prebooking.PreBookingViewModel
import app.error.AppError
import app.payment.getStringFromApplication
import app.payment.trackAnalyticsEventAsync
import app.result2.Result
import app.result2.Status
import app.toolbar.ToolbarModel
import app.usecase.fare.FetchFareByBookingUseCase
import app.ui.attrs.TitleFormatter
import booking.BookingRepository
import app.auth4.AuthGateway
import app.booking.request.DomainBooking
import fare.DomainFare
import events.DomainEvent
import app.format.DateFormatter
import app.format.FareFormatter
import app.cell.CellActionModel
import com.vip.taxi.R

class HistoryPrebookingDetailsViewModel(
    application: Application,
    timeFormatter: DateFormatter,
    dateFormatter: DateFormatter,
    addressFormatter: FareFormatter,
    authenticationGateway: AuthGateway,
    onEditBooking: () -> Unit,
    analyticsEventFileSink: (DomainEvent) -> Status,
    onFinish: suspend () -> Unit,
    private val bookingRemoteSource: BookingRepository,
    private val fareRepository: FetchFareByBookingUseCase,
    private val trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase
) : PreBookingViewModel(
    application,
    timeFormatter,
    dateFormatter,
    addressFormatter,
    authenticationGateway,
    onEditBooking,
    analyticsEventFileSink,
    onFinish
) {

    /**
     * Must be set before loading. While it is null, fetchPreBookingDetails returns an error result
     * without calling the repository.
     */
    var bookingId: String? = null

    /**
     * Built once when the view model is created. It holds the prebook title passed through
     * TitleFormatter and a left-arrow icon whose click calls requestDismiss.
     */
    val screenState = MutableLiveData<ToolbarModel>().apply {
        value = ToolbarModel(
            title = getStringFromApplication(
                R.string.prebook_screen_title
            ).let(TitleFormatter::formatTitle),
            navigationIconModel = CellActionModel(
                R.drawable.ic_arrow_left,
                onClick = ::requestDismiss
            )
        )
    }

    /**
     * Despite the dismiss name, this reports the add-to-calendar selection.
     */
    override fun dismissCalendarDialog() {
        trackAnalyticsEventAsync(
            trackAnalyticsEventUseCase = trackAnalyticsEventUseCase,
            event = AddCalendarSelectedEvent
        )
    }

    override fun showAddToCalendarSuccess() {
        trackAnalyticsEventAsync(
            trackAnalyticsEventUseCase = trackAnalyticsEventUseCase,
            event = AddCalendarSucceededEvent
        )
    }

    override fun showAddToCalendarError() {
        trackAnalyticsEventAsync(
            trackAnalyticsEventUseCase = trackAnalyticsEventUseCase,
            event = AddCalendarFailedEvent
        )
    }

    /**
     * Only records the details view; this hook starts no fetch.
     */
    override fun loadPrebooking() {
        trackAnalyticsEventAsync(
            trackAnalyticsEventUseCase = trackAnalyticsEventUseCase,
            event = BookingHistoryPrebookingDetailsViewedEvent
        )
    }

    override suspend fun fetchPreBookingDetails(): Result<DomainBooking> {
        return bookingId?.let { bookingRemoteSource.fetchBooking(it) }
            ?: Result.ErrorResult(
                AppError("Missing booking id")
            )
    }
    /**
     * This class never assigns prebooking. While it is null, the call returns an error result
     * without calling the fare use case.
     */
    override suspend fun fetchFare(): Result<DomainFare> {
        return prebooking?.let { fareRepository.fetchFare(it) } ?: Result.ErrorResult(
            AppError("Fetched booking not available to fetch fare.")
        )
    }
}
