package maxdate

import app.result2.Result
import savedate.PreBookingWindow
import java.time.ZonedDateTime

/** The last day the date picker offers. */
class LatestPickupDateUseCase(private val window: PreBookingWindow) : MaxDateUseCase {
    override suspend fun execute(): Result<ZonedDateTime> = Result.SuccessResult(window.latest())
}
