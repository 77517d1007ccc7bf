/*
 * Declares the one prebook_update_failed analytics event, with page name booking.
 */
package analytics2

import app.analytics.AnalyticsEvent

object PrebookUpdateFailedBooking : AnalyticsEvent(
    eventName = "prebook_update_failed",
    pageName = "booking"
)
