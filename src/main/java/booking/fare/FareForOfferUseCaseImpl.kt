/*
 * Builds a fare quote for a chosen offer: it reads the booking from the trip repository, sets the
 * offer on it, maps it to a request body, fetches the fare from the fare service and checks it
 * with the validator. Each step that fails returns an error at once, so later steps do not run.
 */
package booking.fare

import app.booking.current.TripRepository
import app.booking.request.SelectionKey
import app.error.AppError
import app.fare2.FareValidator
import app.favourites3.FavouritesRepository
import app.result2.Result
import booking.mapping.toFetchFareRequestBody
import fare.DomainFare
import fare2.FareRepository

class FareForOfferUseCaseImpl(
    private val bookingRepository: TripRepository,
    private val fareStore: FavouritesRepository,
    private val fareService: FareRepository,
    private val fareValidator: FareValidator
) : FareForOfferUseCase {
    override suspend fun fetchFare(offer: SelectionKey): Result<DomainFare> {
        val booking = bookingRepository.getTripHistory().let { result ->
            when (result) {
                is Result.SuccessResult -> result.data
                is Result.ErrorResult -> {
                    return Result.ErrorResult(AppError("Problem fetching booking information needed to calculate fare estimation"))
                }
            }
        }

        // The offer is set on the booking just read, before that booking is mapped into the
        // request body.
        booking.offer = offer

        // A null mapping ends here, before any fare request is sent.
        val body = toFetchFareRequestBody(booking)?: return Result.ErrorResult(AppError("Unable to map input data to a valid request body"))

        var  fare = fareService.fetchFare(body).let { response ->
            when (response) {
                is Result.SuccessResult -> response.data
                is Result.ErrorResult -> {
                    return Result.ErrorResult(AppError("Problem fetching booking information needed to calculate fare estimation"))
                }
            }
        }

        return fareValidator.isValid(fare).let {
            when (it) {
                true -> {
                    // The fare is stored only on this path; an invalid fare is neither stored nor
                    // returned.
                    fareStore.addFavourite(fare)
                    Result.SuccessResult(fare)
                }
                false -> {
                    Result.ErrorResult(AppError("Fare is invalid."))
                }
            }
        }
    }
}
