/*
 * Declares the Retrofit endpoints for requesting, updating, confirming and cancelling bookings,
 * paired bookings, tips and the active-booking list. Every method suspends and returns the raw
 * Retrofit Response, which leaves status checks and error bodies to the caller. Request, update
 * and confirm are separate routes, so making or changing a booking and confirming it are distinct
 * calls.
 */
package app.booking.network

import retrofit2.Response
import com.belronex.core.data.model.booking.network.Booking
import com.belronex.core.data.model.booking.network.ConfirmBookingResponse
import com.belronex.core.data.model.booking.network.CreateUpdateBookingRequestBody
import com.belronex.core.data.model.booking.network.RequestBookingResponse
import com.belronex.core.data.model.booking.network.UpdateBookingTipRequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface BookingApi {

    @POST("v2/bookings/request")
    suspend fun requestBooking(@Body createBookingRequestBody: CreateUpdateBookingRequestBody): Response<RequestBookingResponse>

    @POST("v2/bookings/pair/request")
    suspend fun requestPairedBooking(@Body createBookingRequestBody: CreateUpdateBookingRequestBody): Response<RequestBookingResponse>

    @PUT("v1/bookings/{bookingId}/request")
    suspend fun updateBooking(
        @Path("bookingId") bookingId: String,
        @Body createBookingRequestBody: CreateUpdateBookingRequestBody
    ): Response<RequestBookingResponse>

    @PUT("v1/bookings/{bookingId}/confirm")
    suspend fun confirmBooking(@Path("bookingId") bookingId: String): Response<ConfirmBookingResponse>

    /**
     * Same path as confirmBooking, but sent as POST instead of PUT: the confirmation of an update.
     */
    @POST("v1/bookings/{bookingId}/confirm")
    suspend fun confirmBookingPost(@Path("bookingId") bookingId: String): Response<ConfirmBookingResponse>

    @POST("v1/bookings/pair/{bookingId}/confirm")
    suspend fun confirmPairedBooking(@Path("bookingId") booking: String): Response<ConfirmBookingResponse>

    /**
     * Response<Void> carries no body, so only the status code shows whether the call succeeded.
     */
    @POST("v1/bookings/{bookingId}/cancel")
    suspend fun cancelBooking(@Path("bookingId") bookingId: String): Response<Void>

    @GET("v2/bookings/active/me")
    suspend fun fetchActiveBookings(@Query(value = "limit") limit: String?): Response<List<Booking>>

    @PUT("v1/bookings/{bookingId}/tip")
    suspend fun updateBookingTip(
        @Path("bookingId") bookingId: String,
        @Body updateBookingTipRequestBody: UpdateBookingTipRequestBody
    ): Response<Void>
}
