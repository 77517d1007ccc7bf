package bookingsource

import app.booking.current.TripRepository
import app.booking.repository.BookingRepository
import app.booking.remote.BookingRemoteSource
import app.result2.Result
import response.ApiResponse

/**
 * The current booking read again from the backend (GET v1/bookings/{id}) and kept in the app's
 * booking store; a booking not placed yet, or one the backend can't be asked for now, comes from
 * the store as it is.
 */
class TrackedBookingSource(
    private val bookingStore: TripRepository,
    private val currentBooking: BookingRemoteSource,
    private val bookings: BookingRepository,
) : BookingSource {
    override suspend fun getBooking(): ApiResponse {
        val stored = currentBooking.getCurrentBooking()
        val id = (stored as? ApiResponse.ApiBooking)?.booking?.bookingId ?: return stored
        val fetched = bookings.getBookingById(id) as? Result.SuccessResult ?: return stored
        bookingStore.updateTrip(fetched.data)
        return ApiResponse.ApiBooking(fetched.data)
    }
}

/** The current booking as the app's booking store holds it. */
class StoredBookingSource(private val currentBooking: BookingRemoteSource) : BookingSource {
    override suspend fun getBooking(): ApiResponse = currentBooking.getCurrentBooking()
}
