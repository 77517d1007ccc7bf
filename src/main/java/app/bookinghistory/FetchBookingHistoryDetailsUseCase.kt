/*
 * Contract for fetching one booking's history details by id.
 */
package app.bookinghistory

import app.booking.request.DomainBooking
import app.result2.Result

interface FetchBookingHistoryDetailsUseCase {
    suspend fun fetchBookingHistoryDetails(bookingId: String): Result<DomainBooking>
}
