/*
 * A suspending extension that sends the tip-selected event for the current leg: pickup while
 * PICKING_UP, destination while DROPPING_OFF. Any other or null status sends nothing.
 */
package app.driverdetails

import app.analytics3.RideTipSelectedOnTheWayEvent
import app.analytics3.RideTipSelectedOnTheWayToDestinationEvent
import app.booking.request.BookingStatus
import app.payment.trackAnalyticsEventSuspend

suspend fun DriverDetailsViewModel.trackTipSelected() {
    when (booking?.status) {
        BookingStatus.PICKING_UP -> trackAnalyticsEventSuspend(analytics, RideTipSelectedOnTheWayEvent)
        BookingStatus.DROPPING_OFF -> trackAnalyticsEventSuspend(analytics, RideTipSelectedOnTheWayToDestinationEvent)
        else -> return
    }
}
