/*
 * Declares the one prebook_update_viewed analytics event, with page name booking.
 */
package analytics2

import app.analytics.AnalyticsEvent

object PrebookUpdateViewedBooking : AnalyticsEvent(
    eventName = "prebook_update_viewed",
    pageName = "booking"
)
