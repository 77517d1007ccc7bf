package app.date

import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.util.Date

/**
 * The backend's ISO-8601 date text as a Date. A text with an offset keeps it; one without is read in
 * [timezone] (a zone id), or the device zone when that is null or unknown. Null or unreadable text
 * gives null.
 */
fun parseDate(value: String?, timezone: String? = null): Date? {
    if (value.isNullOrBlank()) return null
    runCatching { return Date.from(OffsetDateTime.parse(value).toInstant()) }
    val zone = timezone?.let { runCatching { ZoneId.of(it) }.getOrNull() } ?: ZoneId.systemDefault()
    return runCatching { Date.from(LocalDateTime.parse(value).atZone(zone).toInstant()) }.getOrNull()
}
