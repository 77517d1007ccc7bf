package app.status

import app.booking.current.TripRepository
import app.result2.Result
import java.time.ZonedDateTime

/** Whether the booking is a planned one (a pre-booking): success carries its pickup time. */
interface StatusRepository {
    suspend fun getStatus(): Result<ZonedDateTime>
}

/** The draft booking (the app's current booking) is planned when it has a pickup time. */
class PlannedBookingStatusRepository(private val bookingStore: TripRepository) : StatusRepository {
    override suspend fun getStatus(): Result<ZonedDateTime> =
        when (val booking = bookingStore.getTripHistory()) {
            is Result.SuccessResult -> booking.data.pickupDate?.let { Result.SuccessResult(it) } ?: Result.ErrorResult()
            is Result.ErrorResult -> booking
        }
}
