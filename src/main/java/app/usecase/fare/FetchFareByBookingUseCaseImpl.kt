/*
 * Maps a booking to a request body, fetches the fare from the repository, then checks it with the
 * validator before returning it.
 */
package app.usecase.fare

import app.booking.request.DomainBooking
import app.error.AppError
import fare.DomainFare
import fare2.FareRepository
import app.fare2.FareValidator
import app.result2.Result
import com.belronex.core.data.model.fare.FetchFareRequestBody

class FetchFareByBookingUseCaseImpl(
    private val fareRepository: FareRepository,
    private val fareValidator: FareValidator,
    private val mapper: (DomainBooking) -> FetchFareRequestBody?,
) : FetchFareByBookingUseCase {

    override suspend fun fetchFare(booking: DomainBooking): Result<DomainFare> {
        // A null body from the mapper stops here, so the repository is never called with missing
        // input.
        val body = mapper(booking) ?: return Result.ErrorResult(AppError("Unable to map input data to a valid request body"))
        // Any repository error is replaced by a generic message, so the original error is not
        // passed on to callers.
        return when (val result = fareRepository.fetchFare(body)) {
            is Result.ErrorResult -> Result.ErrorResult(AppError("Problem fetching fare estimation"))
            is Result.SuccessResult -> {
                if (fareValidator.isValid(result.data)) {
                    Result.SuccessResult(result.data)
                } else {
                    Result.ErrorResult(AppError("Fare is invalid."))
                }
            }
        }
    }
}
