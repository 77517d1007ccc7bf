/*
 * Declares the one prebook_update_succeeded analytics event, with page name booking.
 */
package analytics2

import app.analytics.AnalyticsEvent

object PrebookUpdateSucceededBooking : AnalyticsEvent(
    eventName = "prebook_update_succeeded",
    pageName = "booking"
)
