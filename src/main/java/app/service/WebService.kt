package app.service

/** The ride-tracking screens' name for the source of the tracked booking ([bookingsource.BookingSource]). */
typealias WebService = bookingsource.BookingSource
