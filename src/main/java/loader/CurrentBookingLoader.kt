package loader

import app.booking.remote.BookingRemoteSource
import app.result2.Result
import booking.BookingRepository
import loading.BookingLoadResult
import response.ApiResponse

/**
 * The current booking from the app's booking store: a placed one is read again from the backend so
 * its status, driver and ETA are current (the stored copy stands in when that fails).
 */
class CurrentBookingLoader(
    private val currentBookingSource: BookingRemoteSource,
    private val bookingRepository: BookingRepository,
) : LoadBookingUseCase {

    override suspend fun loadBooking(): BookingLoadResult =
        when (val response = currentBookingSource.getCurrentBooking()) {
            is ApiResponse.ApiBooking -> BookingLoadResult.Ongoing(
                response.booking.bookingId?.let { bookingId ->
                    (bookingRepository.fetchBooking(bookingId) as? Result.SuccessResult)?.data
                } ?: response.booking
            )
            is ApiResponse.BookingTipPending -> BookingLoadResult.Draft(response.booking)
            is ApiResponse.BookingTipNotFound -> BookingLoadResult.Empty
        }
}
