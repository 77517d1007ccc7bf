package fleetsource

import app.booking.current.TripRepository
import app.booking.request.DomainOfferType
import app.error.AppError
import app.fleet.repository.FleetRepository
import app.result2.Result
import fleet.Fleet
import fleet.FleetList
import fleetresults.FleetsResult
import offer.datasource.OfferDataSource
import java.util.Locale

/**
 * The fleets and offers (v4/offersEta) for the draft booking's pickup and destination, in the
 * device's language. A booking without both addresses has no fleets to fetch.
 */
class FetchFleetsUseCase @JvmOverloads constructor(
    private val offerDataSource: OfferDataSource,
    private val bookingStore: TripRepository,
    /** Rides (standard) or, for the delivery form, deliveries. */
    private val offerType: DomainOfferType = DomainOfferType.Standard,
) : FleetRepository {
    override suspend fun fetchFleets(): FleetsResult = invoke()

    suspend operator fun invoke(): FleetsResult {
        val booking = (bookingStore.getTripHistory() as? Result.SuccessResult)?.data
        val pickup = booking?.pickup?.coordinates
        val destination = booking?.destination?.coordinates
        if (pickup == null || destination == null) return FleetsResult.Failure(AppError("No pickup or destination"))
        return when (val result = offerDataSource.fetchFleets(offerType, pickup, destination, "",
            Locale.getDefault().language)) {
            is Result.SuccessResult -> FleetsResult.Success(FleetList(result.data.fleets.map(::Fleet)))
            is Result.ErrorResult -> FleetsResult.Failure(result.error)
        }
    }
}
