package bookingdate

import app.result2.Result
import java.time.ZonedDateTime

/** The pickup date of the booking being made or edited (null: none set yet). */
fun interface BookingDateUseCase {
    suspend operator fun invoke(): Result<ZonedDateTime?>
}
