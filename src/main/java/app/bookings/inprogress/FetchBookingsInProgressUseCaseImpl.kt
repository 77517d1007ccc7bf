/*
 * Wraps the repository's booking fetch in a suspend lambda that turns an empty success into an
 * error and replaces any repository error with a generic message. The lambda then runs either
 * through the delay's executeWithDelay helper or directly.
 */
package app.bookings.inprogress

import booking.BookingRepository
import app.booking.request.DomainBooking
import app.error.AppError
import app.net.resource.executeWithDelay
import app.result2.Result

class FetchBookingsInProgressUseCaseImpl(private val bookingRepository: BookingRepository) :
    FetchBookingsInProgressUseCase {
    override suspend fun fetchBookingsInProgress(delay: Long?): Result<List<DomainBooking>> {
        val fetchBookingsInProgressResult: suspend () -> Result<List<DomainBooking>> = {
            when (val result = bookingRepository.fetchBookings(buffer = 10)) {
                is Result.SuccessResult -> {
                    // An empty list counts as failure, so a caller that receives a success always
                    // gets at least one booking.
                    if (result.data.isNotEmpty()) {
                        Result.SuccessResult(result.data)
                    } else {
                        Result.ErrorResult(AppError("No booking in progress"))
                    }
                }
                is Result.ErrorResult -> Result.ErrorResult(AppError("Failed to fetch booking in progress"))
            }
        }
        // Without a delay, or when the delayed run yields nothing, fetch directly
        return delay?.executeWithDelay(fetchBookingsInProgressResult) ?: fetchBookingsInProgressResult()
    }
}
