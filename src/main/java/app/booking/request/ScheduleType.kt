package app.booking.request

/** DomainBooking.scheduleType's codes: 0 a booking being put together, 2 a booking for later. */
object ScheduleType {
    const val UPCOMING = 0
    const val PRE_BOOKING = 2
}
