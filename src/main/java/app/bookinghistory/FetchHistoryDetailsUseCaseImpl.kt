/*
 * Fetches booking history details from the repository and passes a success through unchanged. Any
 * repository error is replaced by a fixed generic AppError, so callers never see the original
 * error.
 */
package app.bookinghistory

import app.booking.request.DomainBooking
import app.error.AppError
import app.result2.Result

class FetchHistoryDetailsUseCaseImpl(
    private val historyRepository: BookingHistoryRepository
) : FetchBookingHistoryDetailsUseCase {
    override suspend fun fetchBookingHistoryDetails(bookingId: String): Result<DomainBooking> {
        return when (val result = historyRepository.fetchBookingHistoryDetails(bookingId)) {
            is Result.SuccessResult -> result
            is Result.ErrorResult -> Result.ErrorResult(AppError("Failed to get booking history details"))
        }
    }
}
