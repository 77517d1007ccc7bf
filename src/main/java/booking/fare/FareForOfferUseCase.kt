/*
 * Declares the contract for fetching a fare for a selected offer.
 */
package booking.fare

import app.booking.request.SelectionKey
import app.result2.Result
import fare.DomainFare

interface FareForOfferUseCase{
    suspend fun fetchFare(offer: SelectionKey): Result<DomainFare>
}
