/*
 * Adapts CaltaRixViewModel for editing a prebooking by wiring its callbacks: fetchDateUseCase
 * becomes goToTimePicker and onSubmit becomes onSave. onBack serves as both onBack and onDismiss,
 * so going back and dismissing trigger the same action. Its overrides make skip do nothing and
 * turn send and load into single analytics events.
 */
package app.history.prebooking

import android.app.Application
import analytics.CaltaRixSubmitSelectedEvent
import analytics.CaltaRixViewedEvent
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.payment.trackAnalyticsEventAsync
import app.result2.Result
import validation.NameValidator
import flightinfo.SaveFlightInfoUseCase as FlightInfoStore
import flightvalidation.FlightInfoValidator
import caltarix.CaltaRixViewModel
import app.format.DateFormatter
import java.time.ZonedDateTime
import bookingdate.BookingDateUseCase as ActionUseCase
import bookingflight.BookingFlightInfoUseCase

class PrebookingEditViewModel(
    application: Application,
    dateFormatter: DateFormatter,
    validateFlightNumberUseCase: NameValidator,
    notifyBookingFlightInfoUseCase: ActionUseCase,
    bookingFlightInfoUseCase: BookingFlightInfoUseCase,
    flightInfoValidator: FlightInfoValidator,
    fetchDateUseCase: suspend (ZonedDateTime) -> Result<ZonedDateTime>,
    onBack: () -> Unit,
    onSubmit: () -> Unit,
    private val trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase,
    flightInfoStore: FlightInfoStore
) : CaltaRixViewModel(
    application,
    dateFormatter,
    validateFlightNumberUseCase,
    bookingFlightInfoUseCase,
    notifyBookingFlightInfoUseCase,
    flightInfoStore,
    flightInfoValidator,
    goToTimePicker = fetchDateUseCase,
    onBack = onBack,
    onSave = onSubmit,
    onDismiss = onBack
) {

    /**
     * Skipping has no effect on this screen and records no event.
     */
    override fun onSkip() {}

    /**
     * Records the submit event without calling super.onSend.
     */
    override fun onSend() {
        trackAnalyticsEventAsync(
            trackAnalyticsEventUseCase,
            CaltaRixSubmitSelectedEvent
        )
    }

    /**
     * Loading data is reported as a view of the screen; this override loads nothing itself.
     */
    override fun loadData() {
        trackAnalyticsEventAsync(
            trackAnalyticsEventUseCase,
            CaltaRixViewedEvent
        )
    }
}
