package app.booking.cancel

import app.booking.repository.BookingRepository
import app.booking.request.DomainBookingCancelRequest
import app.result2.Status
import bookingsource.BookingSource

/**
 * Cancels the booking on the backend (POST v1/bookings/{id}/cancel). A ride's cancel then reads the
 * booking again through the ride's source, which keeps it, cancelled, as the current one: the
 * booking map shows the ride ended.
 */
class BookingCanceller @JvmOverloads constructor(
    private val bookings: BookingRepository,
    private val rideSource: BookingSource? = null,
) : BookingLoader {
    override suspend fun cancelBooking(bookingId: String): Status =
        bookings.cancelBooking(DomainBookingCancelRequest(bookingId))
            .also { if (it is Status.Loading) rideSource?.getBooking() }
}
