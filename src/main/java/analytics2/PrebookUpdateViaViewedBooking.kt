/*
 * Declares the one prebook_update_via_viewed analytics event, with page name booking.
 */
package analytics2

import app.analytics.AnalyticsEvent

object PrebookUpdateViaViewedBooking : AnalyticsEvent(
    eventName = "prebook_update_via_viewed",
    pageName = "booking"
)
