package status

import app.booking.request.BookingStatus2
import app.booking.request.DomainBooking

/** A booking that is over: completed, cancelled or a no-show. */
fun DomainBooking.isFinished(): Boolean = when (status) {
    BookingStatus2.COMPLETED, BookingStatus2.CANCELLED, BookingStatus2.NO_SHOW -> true
    else -> false
}
