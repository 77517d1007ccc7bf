/*
 * Public contract for requesting a booking and confirming it by id, with each outcome wrapped in a
 * Result rather than an HTTP response.
 */
package app.booking.network

import app.result2.Result
import com.belronex.core.data.model.booking.network.ConfirmBookingResponse
import com.belronex.core.data.model.booking.network.CreateUpdateBookingRequestBody
import com.belronex.core.data.model.booking.network.RequestBookingResponse

interface BookingService {
    suspend fun requestBooking(createBookingRequestBody: CreateUpdateBookingRequestBody) : Result<RequestBookingResponse>

    suspend fun confirmBooking(bookingId: String) : Result<ConfirmBookingResponse>
}
