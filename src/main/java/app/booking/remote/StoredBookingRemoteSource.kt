package app.booking.remote

import app.booking.current.TripRepository
import app.result2.Result
import response.ApiResponse

/**
 * The current booking from the app's booking store: still being put together while it has no id,
 * placed once the backend gave it one, none when the store holds none.
 */
class StoredBookingRemoteSource(private val bookingStore: TripRepository) : BookingRemoteSource, bookingfetch.FetchBookingUseCase {
    override suspend fun getCurrentBooking(): ApiResponse = when (val booking = bookingStore.getTripHistory()) {
        is Result.SuccessResult ->
            if (booking.data.bookingId == null) ApiResponse.BookingTipPending(booking.data) else ApiResponse.ApiBooking(booking.data)
        is Result.ErrorResult -> ApiResponse.BookingTipNotFound
    }

    /** The current booking, as the ride's rating fetches it. */
    override suspend fun fetch(): ApiResponse = getCurrentBooking()
}
