package fetchdate

import app.result2.Result
import java.time.ZonedDateTime

/** The pickup time the date/time picker opens on: the earliest one a pre-booking may have. */
interface FetchDateUseCase {
    suspend fun execute(): Result<ZonedDateTime>
}
