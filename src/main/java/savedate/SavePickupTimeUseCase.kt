package savedate

import app.booking.current.TripRepository
import app.error.AppError
import app.result2.Result
import app.result2.Status
import java.time.ZonedDateTime

/**
 * Sets the pickup time of the booking being put together (null: as soon as possible). A time too
 * soon or past the window's end is refused and the booking is left as it was.
 */
class SavePickupTimeUseCase(
    private val bookingStore: TripRepository,
    private val window: PreBookingWindow,
) : SaveDateUseCase {
    override suspend fun execute(date: ZonedDateTime?): Status {
        if (date != null && window.isTooSoon(date)) return Status.ErrorStatus(AppError("The pickup time is too soon"))
        if (date != null && window.isTooLate(date)) return Status.ErrorStatus(AppError("The pickup time is too far ahead"))
        val booking = bookingStore.getTripHistory()
        if (booking !is Result.SuccessResult) return Status.ErrorStatus((booking as Result.ErrorResult).error)
        booking.data.pickupDate = date
        return bookingStore.updateTrip(booking.data)
    }
}
