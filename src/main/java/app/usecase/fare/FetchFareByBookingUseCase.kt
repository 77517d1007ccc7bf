/*
 * Contract for turning a booking into a fare, wrapped in a Result.
 */
package app.usecase.fare

import app.booking.request.DomainBooking
import fare.DomainFare
import app.result2.Result

interface FetchFareByBookingUseCase {

    suspend fun fetchFare(booking: DomainBooking): Result<DomainFare>
}
