/*
 * Contract for loading one booking that has not yet been rated.
 */
package app.bookings.unrated

import app.booking.request.DomainBooking
import app.result2.Result

interface FetchUnratedBookingUseCase {
    suspend fun fetchUnratedBooking(): Result<DomainBooking>
}
