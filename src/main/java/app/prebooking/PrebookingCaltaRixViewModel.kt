package app.prebooking

import android.app.Application
import analytics2.CaltaRixSubmitSelectedEvent
import analytics2.CaltaRixViewedEvent
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.flight.FlightInfoSource
import caltarix.CaltaRixViewModel
import app.payment.trackAnalyticsEventAsync
import app.request.BookingRequestRepository
import app.result2.Result
import app.format.DateFormatter
import app.validation.address.DomainAddressValidator
import app.validation.name.UserNameValidator
import app.validation.phone.PhoneNumberValidator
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
        nameValidator = nameValidator,
        phoneValidator = phoneValidator,
        bookingRequestRepository = bookingRequestRepository,
        addressValidator = addressValidator,
        flightInfoSource = flightInfoSource,
        onSave = onSave,
        saveFlightInfo = saveFlightInfo,
        onBack = onBack
) {

    /**
     * Sends the viewed event. The base loadData is not run.
     */
    override fun loadData() {
        trackAnalyticsEventAsync(router, CaltaRixViewedEvent)
    }

    /**
     * The base onSkip is never run, so skipping has no effect from this class.
     */
    override fun onSkip() {
        // do nothing
    }

    /**
     * Records the submit selection only. The base onSubmit is not run.
     */
    override fun onSubmit() {
        trackAnalyticsEventAsync(router, CaltaRixSubmitSelectedEvent)
    }
}
