/*
 * Declares the one prebook_update_pickup_viewed analytics event, with page name booking.
 */
package analytics2

import app.analytics.AnalyticsEvent

object PrebookUpdatePickupViewedBooking : AnalyticsEvent(
    eventName = "prebook_update_pickup_viewed",
    pageName = "booking"
)
