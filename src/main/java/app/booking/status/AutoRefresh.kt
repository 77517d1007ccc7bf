package app.booking.status

import app.booking.request.BookingStatus2
import app.booking.request.DomainBooking

/** The booking is still under way (not cancelled, ended, or given up for want of a driver), so its state keeps changing. */
val DomainBooking.isAutoRefreshable: Boolean
    get() = !isCancelled && status != BookingStatus2.COMPLETED && status != BookingStatus2.DRIVER_NOT_FOUND
