package app.date

import java.util.Date

/** The text as a date ([parseDate] without a timezone). */
fun String?.parseDate(): Date? = parseDate(this)
