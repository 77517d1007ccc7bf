package app.booking.cancel

import app.booking.repository.BookingRepository
import app.booking.request.DomainBookingCancelRequest
import app.result2.Status

/** Cancels the booking on the backend (POST v1/bookings/{id}/cancel). */
class BookingCanceller(private val bookings: BookingRepository) : BookingLoader {
    override suspend fun cancelBooking(bookingId: String): Status =
        bookings.cancelBooking(DomainBookingCancelRequest(bookingId))
}
