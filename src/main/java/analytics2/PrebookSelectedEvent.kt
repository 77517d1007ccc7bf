/*
 * Analytics event "prebook_selected", reported on the "booking" page, with no params.
 */
package analytics2

import app.analytics.AnalyticsEvent

object PrebookSelectedEvent : AnalyticsEvent(
    eventName = "prebook_selected",
    pageName = "booking"
)
