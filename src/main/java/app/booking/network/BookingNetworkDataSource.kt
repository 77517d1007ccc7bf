/*
 * Declares the suspend contract for confirming a booking by id and for sending a create or update
 * request body, with each reply wrapped in a Result.
 */
package app.booking.network

import app.result2.Result
import com.belronex.core.data.model.booking.network.ConfirmBookingResponse
import com.belronex.core.data.model.booking.network.CreateUpdateBookingRequestBody
import com.belronex.core.data.model.booking.network.RequestBookingResponse

interface BookingNetworkDataSource {

    suspend fun confirmBooking(bookingId: String): Result<ConfirmBookingResponse>

    /**
     * bookingId names the booking that the body applies to.
     */
    suspend fun requestBooking(
        bookingId: String,
        body: CreateUpdateBookingRequestBody
    ): Result<RequestBookingResponse>

}
