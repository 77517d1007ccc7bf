package app.booking.request

/** A driver has taken the booking and is on the way to the pickup or waiting there. */
fun DomainBooking.isDriverAssigned(): Boolean =
    status == BookingStatus2.PICKING_UP || status == BookingStatus2.ARRIVED_AT_PICKUP

/** The passenger is on board. */
fun DomainBooking.isTripStarted(): Boolean = status == BookingStatus2.DROPPING_OFF
