/*
 * Declares the one eta_viewed analytics event, with page name booking.
 */
package analytics2

import app.analytics.AnalyticsEvent

object EtaViewedBooking : AnalyticsEvent(
    eventName = "eta_viewed",
    pageName = "booking"
)
