/*
 * Specialises EditPrebookingViewModel for the pre-booking ride details screen. Every repository,
 * formatter, use case and callback is forwarded to the base, so loading, editing and fare logic
 * live there. The eight overridden hooks run no base code: each one sends a single fixed analytics
 * event through router and does nothing else. The router is used only in this class.
 */
package app.prebooking

import android.app.Application
import address2.AddressUseCase
import analytics2.CancelRideConfirmSelectedEvent
import analytics2.CancelRideDialogViewedEvent
import analytics2.CoverageDispatchErrorViewedEvent
import analytics2.PrebookCancelSelectedEvent
import analytics2.Prebook7DaysDialogViewedBookingEvent
import analytics2.PrebookUpdateFailedBooking
import analytics2.PrebookUpdateSucceededBooking
import analytics2.PrebookUpdateViewedBooking
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.auth4.AuthGateway
import app.booking.prebooking.EditPrebookingViewModel
import app.booking.remote.BookingRemoteSource as BookingRepository
import app.booking3.UpdateBookingUseCase
import app.delivery3.UseCase
import faredata.FareRepository as DomainDriverPhoneFormatter
import app.format.FareFormatter
import flightchecks.FlightInfoChecker as FareRepository
import offerselection.OfferSelector as FlightInfoChecker
import addresses.AddressResolver as DomainLocaleProvider
import app.payment.trackAnalyticsEventAsync
import booking.fare.CurrentBookingFareUseCase
import app.format.DateFormatter
import app.format.DecimalAmountFormatter
import flightvalidation.FlightInfoValidator as DomainAddressValidator

/**
 * The base call is positional and its order differs from this constructor's:
 * currentBookingFareUseCase, bookingRepository and authGateway follow flightInfoChecker there, so
 * a new or moved argument must follow the base's parameter order, not this list.
 */
class PrebookingRideDetailsViewModel(
    application: Application,
    dateFormatter: DateFormatter,
    fareRepository: FareRepository,
    updateBookingUseCase: UpdateBookingUseCase,
    flightInfoChecker: FlightInfoChecker,
    addressValidator: DomainAddressValidator,
    phoneFormatter: DomainDriverPhoneFormatter,
    localeProvider: DomainLocaleProvider,
    addressUseCase: AddressUseCase,
    fareUseCase: UseCase<Boolean>,
    currentBookingFareUseCase: CurrentBookingFareUseCase,
    bookingRepository : BookingRepository,
    authGateway: AuthGateway,
    fareFormatter: FareFormatter,
    timeFormatter: DateFormatter,
    decimalFormatter: DecimalAmountFormatter,
    onBackClicked: () -> Unit,
    onAddStop: () -> Unit,
    onCancelRide: () -> Unit,
    onEditStop: (String) -> Unit,
    onAddStopClicked: () -> Unit,
    onEditClicked: (String) -> Unit,
    onSaveStop: suspend () -> Unit,
    onCallDriver: suspend () -> Unit,
    onEditRide: suspend () -> Unit,
    val router: TrackAnalyticsEventUseCase
): EditPrebookingViewModel(
    application,
    dateFormatter,
    fareRepository,
    updateBookingUseCase,
    flightInfoChecker,
    currentBookingFareUseCase,
    bookingRepository,
    authGateway,
    addressValidator,
    phoneFormatter,
    localeProvider,
    addressUseCase,
    fareUseCase,
    fareFormatter,
    timeFormatter,
    decimalFormatter,
    onBackClicked,
    onAddStop,
    onCancelRide,
    onEditStop,
    onAddStopClicked,
    onEditClicked,
    onSaveStop,
    onCallDriver,
    onEditRide
) {

    // The event is fixed per hook, so the mapping here decides what each action reports; for
    // example every requestRefresh call records Prebook7DaysDialogViewedBookingEvent once and
    // changes no state.
    override fun requestRefresh() {
        trackAnalyticsEventAsync(router, Prebook7DaysDialogViewedBookingEvent)
    }

    override fun requestSubmit() {
        trackAnalyticsEventAsync(router, CancelRideConfirmSelectedEvent)
    }

    override fun requestCancel() {
        trackAnalyticsEventAsync(router, CancelRideDialogViewedEvent)
    }

    override fun requestDelete() {
        trackAnalyticsEventAsync(router, PrebookCancelSelectedEvent)
    }

    override fun requestSelectDate() {
        trackAnalyticsEventAsync(router, CoverageDispatchErrorViewedEvent)
    }

    override fun reload() {
        trackAnalyticsEventAsync(router, PrebookUpdateViewedBooking)
    }

    override fun requestSelectVehicle() {
        trackAnalyticsEventAsync(router, PrebookUpdateFailedBooking)
    }

    override fun requestSelectFleet() {
        trackAnalyticsEventAsync(router, PrebookUpdateSucceededBooking)
    }
}
