/*
 * Specialises the vehicle list for editing a history prebooking. It forwards the repositories,
 * formatters and fleet selector to VehicleListViewModel and keeps only the analytics use case as a
 * property. Each of its three overrides sends one analytics event and does not call super.
 */
package app.history.prebooking

import android.app.Application
import analytics.VehicleTypeSelectedEvent
import analytics.VehicleTypeSelectorOpenedEvent
import analytics.VehicleTypeUpdatedEvent
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.booking.request.SelectionKey
import app.payment.trackAnalyticsEventAsync
import app.vehicle.VehicleListViewModel
import booking.fare.FareForOfferUseCase
import app.format.DecimalAmountFormatter
import app.format.IntegerAmountFormatter
import app.format.FareFormatter
import app.offers.confirm.ConfirmOfferUseCase as ActionUseCase
import app.vehicles.VehicleRepository
import app.offers.OfferRepository
import app.status.StatusRepository
import app.payments.data.PaymentRepository as FareRepository

/**
 * Vehicle list for editing a prebooking. Confirming an offer reaches onPrebookOfferConfirmed,
 * which is passed to the base as onDismiss.
 */
class HistoryPrebookingVehicleViewModel(
    application: Application,
    private val trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase,
    vehicleSelectionRepository: VehicleRepository,
    offerSelectionRepository: OfferRepository,
    getCurrentOfferUseCase: FareForOfferUseCase,
    stateRepository: StatusRepository,
    bookingRepository: ActionUseCase,
    paymentRepository: FareRepository,
    fareFormatter: FareFormatter,
    percentageFormatter: IntegerAmountFormatter,
    priceFormatter: DecimalAmountFormatter,
    selectFleet: (SelectionKey) -> Unit,
    onPrebookOfferConfirmed: () -> Unit
) : VehicleListViewModel(
    application,
    vehicleSelectionRepository,
    offerSelectionRepository,
    getCurrentOfferUseCase,
    stateRepository,
    bookingRepository,
    paymentRepository,
    fareFormatter,
    percentageFormatter,
    priceFormatter,
    selectFleet,
    onDismiss = onPrebookOfferConfirmed
) {

    /**
     * Counts a vehicle type update each time the confirm loading state is shown, so the event is
     * sent when confirming starts rather than from a confirmed result.
     */
    override fun showConfirmLoading()  {
        trackAnalyticsEventAsync(trackAnalyticsEventUseCase, VehicleTypeUpdatedEvent)
    }

    /**
     * Reloading offers counts as the selector being opened, so each reload adds one opened event.
     */
    override fun reloadOffers() {
        trackAnalyticsEventAsync(trackAnalyticsEventUseCase, VehicleTypeSelectorOpenedEvent)
    }

    /**
     * Every offer change reports one vehicle type selection, so switching offers several times
     * sends several events.
     */
    override fun onOfferChanged() {
        trackAnalyticsEventAsync(trackAnalyticsEventUseCase, VehicleTypeSelectedEvent)
    }
}
