/*
 * "prebook_datetime_viewed" on "booking"; the delivery form variant shares the name.
 */
package analytics2

import app.analytics.AnalyticsEvent

object PrebookDatetimeViewedBookingEvent : AnalyticsEvent(
    eventName = "prebook_datetime_viewed",
    pageName = "booking"
)
