package bookingapi

import app.booking.request.DomainBooking
import app.result2.Result

/**
 * The passenger's bookings on the backend, as domain bookings: one by id, or the rides under way.
 */
interface BookingApi {
    suspend fun fetchBooking(bookingId: String): Result<DomainBooking>

    /** At most [buffer] rides under way (all of them when null), newest first. */
    suspend fun fetchBookings(buffer: Int?): Result<List<DomainBooking>>
}
