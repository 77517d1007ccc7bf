/*
 * Declares the one set_destination_selected analytics event, with page name booking.
 */
package analytics2

import app.analytics.AnalyticsEvent

object SetDestinationSelectedBooking : AnalyticsEvent(
    eventName = "set_destination_selected",
    pageName = "booking"
)
