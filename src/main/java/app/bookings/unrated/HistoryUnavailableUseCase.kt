package app.bookings.unrated

import app.booking.request.DomainBooking
import app.error.AppError
import app.result2.Result

/**
 * Stands where FetchUnratedBookingUseCaseImpl goes once the history network layer it reads
 * (v2/history/me through HistoryNetworkDataSource, RatingChecker) is in the build: until then no
 * completed booking can be read, so none is offered for rating.
 */
class HistoryUnavailableUseCase : FetchUnratedBookingUseCase {
    override suspend fun fetchUnratedBooking(): Result<DomainBooking> =
        Result.ErrorResult(AppError("Booking history is not available"))
}
