/*
 * Declares the contract for fetching the fare of the current booking.
 */
package booking.fare

import app.result2.Result
import fare.DomainFare

interface CurrentBookingFareUseCase {
    suspend fun fetchFare(): Result<DomainFare>
}
