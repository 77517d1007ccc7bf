package savedate

import app.result2.Status
import java.time.ZonedDateTime

/** Saves the chosen pickup time on the booking; null means as soon as possible. */
interface SaveDateUseCase {
    suspend fun execute(date: ZonedDateTime?): Status
}
