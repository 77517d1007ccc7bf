/*
 * Specialises VehicleListViewModel for choosing a vehicle during pre-booking. Repositories,
 * formatters and both callbacks go to the base in declared order, and three hooks are overridden
 * so that each reports one vehicle-type event through router instead of running the base body. The
 * router is used only in this class.
 */
package app.prebooking

import android.app.Application
import analytics2.VehicleTypeSelectedEvent
import analytics2.VehicleTypeSelectorOpenedEvent
import analytics2.VehicleTypeUpdatedEvent
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.booking.request.SelectionKey
import app.payments.data.PaymentRepository as DomainDriverPhoneFormatter
import app.format.FareFormatter
import app.vehicles.VehicleRepository
import app.offers.OfferRepository
import app.payment.trackAnalyticsEventAsync
import booking.fare.FareForOfferUseCase
import app.offers.confirm.ConfirmOfferUseCase as BookingRequestRepository
import app.status.StatusRepository
import app.format.DecimalAmountFormatter
import app.format.IntegerAmountFormatter
import app.vehicle.VehicleListViewModel

class PrebookingVehicleListViewModel(
        application: Application,
        val router: TrackAnalyticsEventUseCase,
        vehicleRepository: VehicleRepository,
        offerRepository: OfferRepository,
        fareForOfferUseCase: FareForOfferUseCase,
        statusRepository : StatusRepository,
        bookingRequestRepository: BookingRequestRepository,
        phoneFormatter: DomainDriverPhoneFormatter,
        fareFormatter: FareFormatter,
        priceFormatter: IntegerAmountFormatter,
        decimalFormatter: DecimalAmountFormatter,
        onOfferSelected: (key: SelectionKey?) -> Unit,
        reloadOffers: () -> Unit
) : VehicleListViewModel(
        application,
        vehicleRepository,
        offerRepository,
        fareForOfferUseCase,
        statusRepository,
        bookingRequestRepository,
        phoneFormatter,
        fareFormatter,
        priceFormatter,
        decimalFormatter,
        onOfferSelected,
        reloadOffers
) {
    /**
     * Showing the confirm loading state only records VehicleTypeUpdatedEvent here.
     */
    override fun showConfirmLoading() {
        trackAnalyticsEventAsync(router, VehicleTypeUpdatedEvent)
    }

    override fun onOfferChanged() {
        trackAnalyticsEventAsync(router, VehicleTypeSelectedEvent)
    }

    /**
     * The reloadOffers constructor lambda goes to the base and is separate from this method;
     * calling reloadOffers() on this object runs this override, which only records
     * VehicleTypeSelectorOpenedEvent and never invokes that lambda.
     */
    override fun reloadOffers() {
        trackAnalyticsEventAsync(router, VehicleTypeSelectorOpenedEvent)
    }
}
