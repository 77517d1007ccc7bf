package pricing

import app.booking.current.TripRepository
import app.booking.request.DomainBooking
import app.error.AppError
import app.result2.Result
import app.usecase.fare.FetchFareByBookingUseCase

/**
 * Prices the booking for its current addresses and offer (POST v2/fare) and stores it as the
 * booking being put together. A booking that can't be priced yet (no offer or no destination), or
 * whose fare can't be had, is stored without a fare, so no stale price stays on it. A placed
 * booking keeps its fare.
 */
class FarePricingUseCase(
    private val fetchFareByBookingUseCase: FetchFareByBookingUseCase,
    private val tripRepository: TripRepository,
) : PricingUseCase {

    override suspend fun updatePrice(booking: DomainBooking): Result<Unit> {
        if (booking.bookingId != null) return Result.ErrorResult(AppError("A placed booking is not priced again"))
        val fare = fetchFareByBookingUseCase.fetchFare(booking)
        booking.fare = (fare as? Result.SuccessResult)?.data
        tripRepository.updateTrip(booking)
        return when (fare) {
            is Result.SuccessResult -> Result.SuccessResult(Unit)
            is Result.ErrorResult -> fare
        }
    }
}
