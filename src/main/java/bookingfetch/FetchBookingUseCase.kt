package bookingfetch

import response.ApiResponse

/** The current booking: placed, not placed yet, or none. */
interface FetchBookingUseCase {
    suspend fun fetch(): ApiResponse
}
