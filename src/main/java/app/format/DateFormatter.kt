package app.format

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Formats a date-time with one pattern, in the device's locale unless one is given. The time is
 * shown in its own zone, as the booking carries it.
 */
class DateFormatter @JvmOverloads constructor(pattern: String, locale: Locale = Locale.getDefault()) {
    private val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern(pattern, locale)

    fun format(date: ZonedDateTime): String = formatter.format(date)
}
