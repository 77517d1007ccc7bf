/*
 * Reads the draft booking from the trip repository and returns its scheduled date; a repository
 * error is passed on as it is.
 */
package pickuptime

import app.booking.current.TripRepository
import app.result2.Result
import app.schedule.ScheduleTimeProvider
import java.time.ZonedDateTime

/** The draft booking's pre-booked pickup time; null for a ride now. */
class GetPickupTimeUseCase(private val bookingStore: TripRepository) : ScheduleTimeProvider {
    override suspend fun getTime(): Result<ZonedDateTime?> = invoke()

    /**
     * getTime delegates here; a null scheduled date is still a success.
     */
    suspend operator fun invoke(): Result<ZonedDateTime?> =
        when (val booking = bookingStore.getTripHistory()) {
            is Result.SuccessResult -> Result.SuccessResult(booking.data.scheduledDate)
            is Result.ErrorResult -> booking
        }
}
