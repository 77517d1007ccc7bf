package booking2

import app.booking.request.DomainBooking
import app.error.AppError

/**
 * Holds either one page of bookings, with isLastPage marking the end, or an error.
 */
sealed class BookingResult {
    data class Bookings(val bookings: List<DomainBooking>, val isLastPage: Boolean) : BookingResult()
    data class Error(val errors: AppError) : BookingResult()
}
