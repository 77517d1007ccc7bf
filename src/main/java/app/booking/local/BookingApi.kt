/*
 * Declares a Retrofit endpoint that fetches one booking by id and returns the raw HTTP response,
 * so callers can read both headers and body.
 */
package app.booking.local

import retrofit2.Response
import com.belronex.core.data.model.booking.network.Booking
import retrofit2.http.GET
import retrofit2.http.Path

interface BookingApi {

    //region API for booking
    @GET("v1/bookings/{id}")
    suspend fun getBooking(
        @Path("id") bookingId: String
    ): Response<Booking>

}
