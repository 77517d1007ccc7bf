/*
 * Implements the booking repository by handing each call straight to the booking API and returning
 * whatever Result it gives, passing a null buffer through as is.
 */
package booking

import bookingapi.BookingApi
import app.booking.request.DomainBooking
import app.result2.Result

class RemoteBookingRepository (private val api: BookingApi) : BookingRepository {
    override suspend fun fetchBooking(bookingId: String): Result<DomainBooking> = api.fetchBooking(bookingId)

    override suspend fun fetchBookings(buffer: Int?): Result<List<DomainBooking>> = api.fetchBookings(buffer)
}
