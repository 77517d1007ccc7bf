/*
 * Adapts CaltaRixViewModel for the pre-booking flow by forwarding its dependencies under the
 * base's named parameters and replacing three hooks. saveFlightInfo fills goToTimePicker, and
 * onBack is passed as both onBack and onDismiss, so back and dismiss run the same callback.
 * loadData and onSend each report one event through router, and onSkip does nothing. The router
 * stays in this class and is not passed to the base.
 */
package app.prebooking

import android.app.Application
import analytics2.CaltaRixSubmitSelectedEvent
import analytics2.CaltaRixViewedEvent
import app.analytics.usecase.TrackAnalyticsEventUseCase
import bookingflight.BookingFlightInfoUseCase as FlightInfoSource
import caltarix.CaltaRixViewModel
import app.payment.trackAnalyticsEventAsync
import flightinfo.SaveFlightInfoUseCase as BookingRequestRepository
import app.result2.Result
import app.format.DateFormatter
import flightvalidation.FlightInfoValidator as DomainAddressValidator
import validation.NameValidator as UserNameValidator
import bookingdate.BookingDateUseCase as PhoneNumberValidator
import java.time.ZonedDateTime

/**
 * Pre-booking flight tracker. None of its overrides calls the CaltaRixViewModel version.
 */
class PrebookingCaltaRixViewModel(
        application: Application,
        timeFormatter: DateFormatter,
        nameValidator: UserNameValidator,
        phoneValidator: PhoneNumberValidator,
        bookingRequestRepository: BookingRequestRepository,
        addressValidator: DomainAddressValidator,
        saveFlightInfo: suspend (ZonedDateTime) -> Result<ZonedDateTime>,
        onBack: () -> Unit,
        onSave: () -> Unit,
        val router: TrackAnalyticsEventUseCase,
        flightInfoSource: FlightInfoSource
) : CaltaRixViewModel(
        application = application,
        timeFormatter = timeFormatter,
        getValidatedFlightNumberUseCase = nameValidator,
        getBookingDateUseCase = phoneValidator,
        saveFlightInfoUseCase = bookingRequestRepository,
        flightInfoValidator = addressValidator,
        getBookingFlightInfoUseCase = flightInfoSource,
        onSave = onSave,
        goToTimePicker = saveFlightInfo,
        onBack = onBack,
        onDismiss = onBack
) {

    /**
     * Only CaltaRixViewedEvent is recorded; the base loadData body is not run, so each call sends
     * exactly one view event.
     */
    override fun loadData() {
        trackAnalyticsEventAsync(router, CaltaRixViewedEvent)
    }

    /**
     * Skipping is a no-op here: it neither tracks an event nor changes any state.
     */
    override fun onSkip() {
        // do nothing
    }

    /**
     * Records the submit selection only. The base onSend is not run.
     */
    override fun onSend() {
        trackAnalyticsEventAsync(router, CaltaRixSubmitSelectedEvent)
    }
}
