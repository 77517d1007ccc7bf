package app.bookinghistory

import app.booking.request.DomainBooking
import app.datasource.HistoryDataSource
import app.result2.Result

/** Past rides' receipts (v3/history/details), from the history's data source. */
class BookingHistoryRepository(private val historyDataSource: HistoryDataSource) {
    suspend fun fetchBookingHistoryDetails(bookingId: String): Result<DomainBooking> =
        historyDataSource.fetchHistoryDetails(bookingId)
}
