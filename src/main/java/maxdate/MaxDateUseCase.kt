package maxdate

import app.result2.Result
import java.time.ZonedDateTime

/** The latest date the date picker offers for a pre-booking. */
interface MaxDateUseCase {
    suspend fun execute(): Result<ZonedDateTime>
}
