package app.booking.status

import app.booking.request.BookingStatus2
import app.booking.request.DomainBooking

/**
 * A ride cancelled under way (by the passenger, the driver, or ended as a no-show). A booking for
 * which dispatch found no driver is not counted: it has its own screen, which offers a reschedule.
 */
object BookingStates {
    fun isCancelled(booking: DomainBooking): Boolean =
        booking.status == BookingStatus2.CANCELLED || booking.status == BookingStatus2.NO_SHOW
}

/** The same check as [BookingStates.isCancelled]. */
val DomainBooking.isCancelled: Boolean get() = BookingStates.isCancelled(this)
