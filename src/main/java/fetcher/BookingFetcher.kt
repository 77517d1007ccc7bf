package fetcher

import app.booking.current.TripRepository
import app.booking.request.DomainBooking
import app.result2.Result
import app.result2.Status
import app.error.AppError

/** Keeps a requested booking (now with its id) as the current one and hands back the stored copy. */
interface BookingFetcher {
    suspend fun updateBooking(booking: DomainBooking): Result<DomainBooking>
}

class StoredBookingFetcher(private val store: TripRepository) : BookingFetcher {
    override suspend fun updateBooking(booking: DomainBooking): Result<DomainBooking> =
        when (val status = store.updateTrip(booking)) {
            is Status.Loading -> store.getTripHistory()
            is Status.ErrorStatus -> Result.ErrorResult(status.error ?: AppError("Error storing the booking"))
        }
}
