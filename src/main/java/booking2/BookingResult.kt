/*
 * Outcome of a bookings fetch: one page of bookings with a last-page flag, or an error.
 */
package booking2

import app.booking.request.DomainBooking
import app.error.AppError

sealed class BookingResult {
    data class BookingsResult(val data: List<DomainBooking>, val isLastPage: Boolean) : BookingResult() {
        val bookings: List<DomainBooking> get() = data
    }
    data class ErrorResult(val errors: AppError) : BookingResult()
}
