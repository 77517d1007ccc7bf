/*
 * Adapts the shared prebooking edit screen for booking history by subclassing
 * EditPrebookingViewModel and forwarding every dependency and callback to it. Only the analytics
 * use case is kept as a property. Each of the eight overridden hooks only sends one analytics
 * event through trackAnalyticsEventAsync, and none of them calls super. Each hook is tied to one
 * fixed event, as noted at each override.
 */
package app.history.prebooking

import android.app.Application
import analytics.CoverageDispatchErrorViewedEvent
import analytics.PrebookUpdateFailedEvent
import analytics.PrebookUpdateSucceededEvent
import analytics.PrebookUpdateViewedEvent
import analytics.CancelRideConfirmSelectedEvent
import analytics.CancelRideDialogViewedEvent
import analytics.PrebookCancelSelectedEvent
import analytics.Prebook7DaysDialogViewedEvent
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.payment.trackAnalyticsEventAsync
import address2.AddressUseCase
import app.booking.prebooking.EditPrebookingViewModel
import booking.fare.CurrentBookingFareUseCase
import app.delivery3.UseCase
import app.auth4.AuthGateway
import app.booking3.UpdateBookingUseCase
import app.format.DateFormatter
import app.format.DecimalAmountFormatter
import app.format.FareFormatter
import flightchecks.FlightInfoChecker
import app.booking.remote.BookingRemoteSource
import addresses.AddressResolver
import flightvalidation.FlightInfoValidator
import faredata.FareRepository
import offerselection.OfferSelector

/**
 * Arguments reach the base by position in a different order from this parameter list:
 * fareForOfferUseCase is passed sixth, right after selectOfferUseCase. Any reordering must keep
 * the base's positional order.
 */
class HistoryEditPrebookingViewModel(
    application: Application,
    dateFormatter: DateFormatter,
    validateFlightNumberUseCase: FlightInfoChecker,
    updateBookingUseCase: UpdateBookingUseCase,
    selectOfferUseCase: OfferSelector,
    bookingFlightInfoUseCase: BookingRemoteSource,
    addressResolver: AddressResolver,
    addressUseCase: AddressUseCase,
    isSaveEnabledUseCase: UseCase<Boolean>,
    authGateway: AuthGateway,
    localeProvider: FlightInfoValidator,
    fareRepositoryPlaceholder: FareRepository,
    fareForOfferUseCase: CurrentBookingFareUseCase,
    fareFormatter: FareFormatter,
    zonedDateTimeFormatter: DateFormatter,
    decimalAmountFormatter: DecimalAmountFormatter,
    onBack: () -> Unit,
    onCancel: () -> Unit,
    onDelete: () -> Unit,
    onSelectVehicle: (String) -> Unit,
    onSelectFleet: () -> Unit,
    onAddFlightNumber: (String) -> Unit,
    onSelectDate: suspend () -> Unit,
    onUpdateVehicle: suspend () -> Unit,
    onSyncProgress: suspend () -> Unit,
    private val trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase
) : EditPrebookingViewModel(
    application,
    dateFormatter,
    validateFlightNumberUseCase,
    updateBookingUseCase,
    selectOfferUseCase,
    fareForOfferUseCase,
    bookingFlightInfoUseCase,
    authGateway,
    localeProvider,
    fareRepositoryPlaceholder,
    addressResolver,
    addressUseCase,
    isSaveEnabledUseCase,
    fareFormatter,
    zonedDateTimeFormatter,
    decimalAmountFormatter,
    onBack,
    onCancel,
    onDelete,
    onSelectVehicle,
    onSelectFleet,
    onAddFlightNumber,
    onSelectDate,
    onUpdateVehicle,
    onSyncProgress
) {

    // Asking to cancel counts as one view of the cancel ride dialog.
    override fun requestCancel() {
        trackAnalyticsEventAsync(
            trackAnalyticsEventUseCase, CancelRideDialogViewedEvent
        )
    }

    // Each refresh request counts as one view of the seven-day prebook dialog.
    override fun requestRefresh() {
        trackAnalyticsEventAsync(
            trackAnalyticsEventUseCase, Prebook7DaysDialogViewedEvent
        )
    }

    // Submitting is reported as the cancel-confirm selection, not as an update event.
    override fun requestSubmit() {
        trackAnalyticsEventAsync(
            trackAnalyticsEventUseCase, CancelRideConfirmSelectedEvent
        )
    }

    // Each reload counts as one view of the prebook update screen.
    override fun reload() {
        trackAnalyticsEventAsync(trackAnalyticsEventUseCase, PrebookUpdateViewedEvent)
    }

    // Asking to pick a vehicle is reported as a failed prebook update, and requestSelectFleet
    // below as a succeeded one. Update-outcome counts therefore come from these two requests.
    override fun requestSelectVehicle() {
        trackAnalyticsEventAsync(trackAnalyticsEventUseCase, PrebookUpdateFailedEvent)
    }

    override fun requestSelectFleet() {
        trackAnalyticsEventAsync(trackAnalyticsEventUseCase, PrebookUpdateSucceededEvent)
    }

    // Opening date selection is reported as a coverage dispatch error view.
    override fun requestSelectDate() {
        trackAnalyticsEventAsync(trackAnalyticsEventUseCase, CoverageDispatchErrorViewedEvent)
    }

    // Deleting is reported as the prebook cancel selection, an event distinct from the one
    // requestSubmit sends.
    override fun requestDelete() {
        trackAnalyticsEventAsync(trackAnalyticsEventUseCase, PrebookCancelSelectedEvent)
    }
}
