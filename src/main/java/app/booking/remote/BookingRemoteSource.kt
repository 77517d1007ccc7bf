package app.booking.remote

import response.ApiResponse

/**
 * Gives the passenger's current booking, placed or not yet placed.
 */
interface BookingRemoteSource {

    suspend fun getCurrentBooking(): ApiResponse
}
