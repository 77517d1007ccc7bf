package app.booking.request

import java.time.ZonedDateTime

/** What a booking's status (and pickup time) say about it in the history lists. */
object BookingStatusChecks {

    /** Cancelled by the passenger, the dispatch (no driver found) or ended as a no-show. */
    fun isCancelled(booking: DomainBooking): Boolean = when (booking.status) {
        BookingStatus2.CANCELLED, BookingStatus2.DRIVER_NOT_FOUND, BookingStatus2.NO_SHOW -> true
        else -> false
    }

    /**
     * A ride under way: a driver is being found, on the way, waiting or driving. A prebooking
     * (schedule type 2) shows as assigning while it waits for its pickup time: it is not under way
     * until that time has come.
     */
    fun isActive(booking: DomainBooking): Boolean = when (booking.status) {
        BookingStatus2.PICKING_UP, BookingStatus2.ARRIVED_AT_PICKUP, BookingStatus2.DROPPING_OFF -> true
        BookingStatus2.ASSIGNING_DRIVER -> booking.scheduleType != PREBOOKING || pickupTimeHasCome(booking)
        else -> false
    }

    private const val PREBOOKING = 2

    /**
     * A prebooking left behind by its pickup time: still waiting as booked, or still to be confirmed,
     * when that time has gone by. It can no longer be opened or changed. (A ride that has ended is
     * not past in this sense: it opens its receipt.)
     */
    fun isPast(booking: DomainBooking): Boolean = when (booking.status) {
        BookingStatus2.UPCOMING_BOOKING, BookingStatus2.REQUIRES_BOOKING_CONFIRMATION,
        BookingStatus2.REQUIRES_PAYMENT_CONFIRMATION -> pickupTimeHasCome(booking)
        else -> false
    }

    /** The pickup time has gone by (a booking without one has none to come). */
    private fun pickupTimeHasCome(booking: DomainBooking): Boolean = booking.pickupDate?.isBefore(ZonedDateTime.now()) == true
}
