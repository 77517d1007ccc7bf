package app.booking.remote

import app.booking.current.TripRepository
import app.result2.Result
import response.ApiResponse

/**
 * The current booking as the app's booking store holds it: one with a booking id has been placed,
 * one without is a draft still being put together.
 */
class TripBookingRemoteSource(private val tripRepository: TripRepository) : BookingRemoteSource {

    override suspend fun getCurrentBooking(): ApiResponse =
        when (val result = tripRepository.getTripHistory()) {
            is Result.SuccessResult -> if (result.data.bookingId != null) {
                ApiResponse.ApiBooking(result.data)
            } else {
                ApiResponse.BookingTipPending(result.data)
            }
            is Result.ErrorResult -> ApiResponse.BookingTipNotFound
        }
}
