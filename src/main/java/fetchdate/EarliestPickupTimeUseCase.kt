package fetchdate

import app.result2.Result
import savedate.PreBookingWindow
import java.time.ZonedDateTime

/** The picker opens on the earliest time a ride may be booked for. */
class EarliestPickupTimeUseCase(private val window: PreBookingWindow) : FetchDateUseCase {
    override suspend fun execute(): Result<ZonedDateTime> = Result.SuccessResult(window.earliest())
}
