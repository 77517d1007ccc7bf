/*
 * Reads the booking from the trip repository, then hands it to the fare calculator, whose result
 * is returned unchanged.
 */
package booking.fare

import app.booking.current.TripRepository
import app.error.AppError
import app.result2.Result
import app.usecase.fare.FetchFareByBookingUseCase
import fare.DomainFare

class CurrentBookingFareUseCaseImpl(
    private val tripRepository: TripRepository,
    private val fareCalculator: FetchFareByBookingUseCase,
) : CurrentBookingFareUseCase {

    override suspend fun fetchFare() : Result<DomainFare> {
        // A failed booking read returns early with a fixed error, so the calculator is never
        // called.
        val booking = tripRepository.getTripHistory().let { result ->
            when (result) {
                is Result.SuccessResult -> result.data
                is Result.ErrorResult -> {
                    return Result.ErrorResult(AppError("Problem fetching booking information needed to calculate fare estimation"))
                }
            }
        }

        return fareCalculator.fetchFare(booking)
    }
}
