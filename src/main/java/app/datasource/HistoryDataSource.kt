package app.datasource

import app.booking.request.DomainBooking
import app.result2.Result
import booking2.BookingResult

/** The user's ride history: pages of bookings and one booking's receipt. */
interface HistoryDataSource {
    suspend fun fetchHistory(page: Int, filters: List<String>, maxPerPage: Int, sort: String, completedAtStart: String): BookingResult

    suspend fun fetchHistoryDetails(bookingId: String): Result<DomainBooking>
}
