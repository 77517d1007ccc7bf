/*
 * Contract for loading one booking by id as a success or error result.
 */
package app.booking.local

import app.result2.Result
import com.belronex.core.data.model.booking.network.Booking

interface ElnoViaDataSource {

    suspend fun fetchRideDetails(bookingId: String) : Result<Booking>
}
