package booking

import app.booking.request.DomainBooking
import app.result2.Result

/**
 * Looks up one booking by id, reporting failure through Result.
 */
interface BookingRepository {
    suspend fun fetchBooking(bookingId: String): Result<DomainBooking>

}
