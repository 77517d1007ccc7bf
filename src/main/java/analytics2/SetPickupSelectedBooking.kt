/*
 * Declares the one set_pickup_selected analytics event, with page name booking.
 */
package analytics2

import app.analytics.AnalyticsEvent

object SetPickupSelectedBooking : AnalyticsEvent(
    eventName = "set_pickup_selected",
    pageName = "booking"
)
