package app.booking.cancel

import app.result2.Status

/** Cancels a placed booking; Status.Loading when the backend has cancelled it. */
interface BookingLoader {
    suspend fun cancelBooking(bookingId: String): Status
}
