/*
 * Fetches a booking page by passing the page number, the two filters "past" and "cancelled" and a
 * fixed 10 to the repository.
 */
package app.booking.list

import app.booking.repository.BookingRepository
import booking2.BookingResult

class PastBookingsSource(
    private val repository: BookingRepository,
) : BookingListSource {
    override suspend fun fetchPage(page: Int): BookingResult =
        repository.fetchPage(page, listOf("past", "cancelled"), 10)
}
