/*
 * Asks the repository for a single booking in the "past" state, sorted by "-completedAt" and
 * updated after one week before now. It then checks that booking with the rating checker. Only
 * this one booking is examined: if it is already rated, the result is an error, even when other
 * unrated bookings exist.
 */
package app.bookings.unrated

import app.booking.rating.RatingChecker
import app.booking.repository.BookingsRepository
import app.booking.request.DomainBooking
import app.error.AppError
import app.result2.Result
import booking2.BookingResult
import java.time.ZonedDateTime

class FetchUnratedBookingUseCaseImpl(private val bookingRepository: BookingsRepository,
                                     private val ratingChecker: RatingChecker) : FetchUnratedBookingUseCase {
    override suspend fun fetchUnratedBooking(): Result<DomainBooking> {
        return when (val result = bookingRepository.fetchBookings(
            page = 0,
            states = listOf("past"),
            size = 1,
            sort = "-completedAt",
            updatedAfter = ZonedDateTime.now().minusWeeks(1).toOffsetDateTime().toString()
        )) {
            is BookingResult.BookingsResult -> {
                val booking = result.bookings.firstOrNull()
                if (booking != null){
                    if (canBookingBeRated(booking))
                        Result.SuccessResult(booking)
                    else Result.ErrorResult(AppError("No unrated booking available"))
                }else{
                    // Reached when the page of size one comes back empty.
                    Result.ErrorResult(AppError("No bookings available"))
                }
            }
            is BookingResult.ErrorResult -> Result.ErrorResult(AppError("Unable to fetch unrated booking."))
        }
    }

    /**
     * True only when the rating checker reports the booking as not yet rated.
     */
    suspend fun canBookingBeRated(domainBooking: DomainBooking) = !ratingChecker.isRated(domainBooking)
}
