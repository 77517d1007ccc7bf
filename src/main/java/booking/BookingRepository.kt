package booking

import app.booking.request.DomainBooking
import result.Result

/**
 * Looks up one booking by id, reporting failure through Result.
 */
interface BookingRepository {
    suspend fun fetchBooking(bookingId: String): Result<DomainBooking>

}
