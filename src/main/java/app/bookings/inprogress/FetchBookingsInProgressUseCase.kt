/*
 * Contract for loading the bookings currently in progress, optionally after a delay.
 */
package app.bookings.inprogress

import app.booking.request.DomainBooking
import app.result2.Result

interface FetchBookingsInProgressUseCase {
    suspend fun fetchBookingsInProgress(delay: Long? = null): Result<List<DomainBooking>>
}
