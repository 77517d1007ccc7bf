package savedate

import java.time.Clock
import java.time.Duration
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

/**
 * When a ride may be booked for: at least 15 minutes ahead (the picker's own default when no time
 * can be fetched) and at most 7 days ahead (the "7 days limit" notice).
 */
class PreBookingWindow(private val clock: Clock = Clock.systemDefaultZone()) {

    /** The earliest pickup time, rounded up to the next quarter hour. */
    fun earliest(): ZonedDateTime {
        val lead = ZonedDateTime.now(clock).plus(MIN_LEAD)
        val start = lead.truncatedTo(ChronoUnit.MINUTES).let { if (it.isBefore(lead)) it.plusMinutes(1) else it }
        val extra = (QUARTER - start.minute % QUARTER) % QUARTER
        return start.plusMinutes(extra.toLong())
    }

    /** The latest pickup time. */
    fun latest(): ZonedDateTime = ZonedDateTime.now(clock).plus(MAX_AHEAD)

    fun isTooSoon(date: ZonedDateTime) = date.isBefore(ZonedDateTime.now(clock).plus(MIN_LEAD))

    fun isTooLate(date: ZonedDateTime) = date.isAfter(latest())

    companion object {
        val MIN_LEAD: Duration = Duration.ofMinutes(15)
        val MAX_AHEAD: Duration = Duration.ofDays(7)
        private const val QUARTER = 15
    }
}
