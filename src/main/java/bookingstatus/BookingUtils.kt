package bookingstatus

import app.booking.request.BookingStatus2
import app.booking.request.DomainBooking

/** Where a ride stands, for the pending ride-tracking screen's routing. */
object BookingUtils {

    /** The ride has ended and waits for its rating. */
    fun isPending(booking: DomainBooking): Boolean = booking.status == BookingStatus2.COMPLETED

    /** A driver has taken the ride: on the way, waiting at the pickup or driving to the destination. */
    fun isOther(booking: DomainBooking): Boolean = when (booking.status) {
        BookingStatus2.PICKING_UP, BookingStatus2.ARRIVED_AT_PICKUP, BookingStatus2.DROPPING_OFF -> true
        else -> false
    }
}
