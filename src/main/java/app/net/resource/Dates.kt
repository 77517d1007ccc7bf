package app.net.resource

import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Date

/** This instant in the given zone id (e.g. "Europe/Paris"); the device zone when it is null or unknown. */
fun Date.toZonedDateTime(timezone: String? = null): ZonedDateTime {
    val zone = timezone?.let { runCatching { ZoneId.of(it) }.getOrNull() } ?: ZoneId.systemDefault()
    return toInstant().atZone(zone)
}

/** This instant in the device zone. */
fun Date.toZonedDateTimeDefault(): ZonedDateTime = toInstant().atZone(ZoneId.systemDefault())

fun ZonedDateTime.toDate(): Date = Date.from(toInstant())
