package bookingsource

import response.ApiResponse

/**
 * The booking a ride-tracking screen follows: placed ([ApiResponse.ApiBooking]), not yet placed,
 * or none.
 */
interface BookingSource {
    suspend fun getBooking(): ApiResponse
}
