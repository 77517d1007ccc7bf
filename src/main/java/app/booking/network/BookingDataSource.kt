/*
 * Defines booking operations in terms of the app's own result types rather than raw HTTP
 * responses: cancelling yields a Status, while tip updates and booking fetches yield a Result.
 */
package app.booking.network

import app.result2.Result
import app.result2.Status
import com.belronex.core.data.model.Metadata
import com.belronex.core.data.model.booking.network.Booking
import com.belronex.core.data.model.booking.network.UpdateBookingTipRequestBody

internal interface BookingDataSource {
    suspend fun cancelBooking(bookingId: String): Status
    suspend fun updateBookingTip(bookingId: String, updateBookingTipRequestBody: UpdateBookingTipRequestBody): Result<Metadata>
    suspend fun fetchActiveBookings(limit: Int?): Result<List<Booking>>
    /** The rides under way changed after [sinceVersion] (all of them when null). */
    suspend fun getBookings(sinceVersion: Int?): Result<List<Booking>>
}
