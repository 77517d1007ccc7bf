package app.booking.list

import booking2.BookingResult

/**
 * Named data source for a booking list type (past, current, future).
 */
interface BookingListSource {
    /**
     * Each source passes page straight to the repository with a page size of 10.
     */
    suspend fun fetchPage(page: Int): BookingResult
}
