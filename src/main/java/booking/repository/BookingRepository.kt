/*
 * Suspending contract to save, load and cancel a single booking, where the booking is an aliased
 * custom-fields model and reads and cancels take no identifier.
 */
package booking.repository

import app.result2.Result
import app.result2.Status
import app.customfields.model.CustomFields as Booking

interface BookingRepository {

    suspend fun saveBooking(booking: Booking): Status

    suspend fun getBooking(): Result<Booking>

    suspend fun cancelBooking(): Status

}
