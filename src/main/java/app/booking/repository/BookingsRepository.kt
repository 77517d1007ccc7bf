package app.booking.repository

import app.datasource.HistoryDataSource
import booking2.BookingResult

/**
 * The passenger's bookings a page at a time, by state ("past", "cancelled", "future", "current"),
 * sorted ("-completedAt") and completed after a time.
 */
interface BookingsRepository {
    suspend fun fetchBookings(page: Int, states: List<String>, size: Int, sort: String, updatedAfter: String): BookingResult
}

/** The bookings as the ride history pages them (v2/history/me). */
class HistoryBookingsRepository(private val history: HistoryDataSource) : BookingsRepository {
    override suspend fun fetchBookings(page: Int, states: List<String>, size: Int, sort: String, updatedAfter: String): BookingResult =
        history.fetchHistory(page, states, size, sort, updatedAfter)
}
