package booking

import app.booking.request.DomainBooking
import app.result2.Result

/**
 * Looks up one booking by id, or the rides under way, reporting failure through Result.
 */
interface BookingRepository {
    suspend fun fetchBooking(bookingId: String): Result<DomainBooking>

    /** At most [buffer] rides under way, newest first. */
    suspend fun fetchBookings(buffer: Int?): Result<List<DomainBooking>>

}
