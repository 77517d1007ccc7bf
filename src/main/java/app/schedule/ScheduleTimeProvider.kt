package app.schedule

import app.result2.Result
import java.time.ZonedDateTime

/** The time the draft booking is scheduled for; null for as soon as possible. */
interface ScheduleTimeProvider {
    suspend fun getTime(): Result<ZonedDateTime?>
}
