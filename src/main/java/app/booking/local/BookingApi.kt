package app.booking.local

import b40.y_2
import com.belronex.core.data.model.booking.network.Booking
import d40.f_2
import d40.s_2

/**
 * The {id} path segment is filled from bookingId.
 */
interface BookingApi {

    //region API for booking
    @f_2("v1/bookings/{id}")
    suspend fun getBooking(
        @s_2("id") bookingId: String
    ): y_2<Booking>

}
