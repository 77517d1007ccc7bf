/*
 * Analytics event "prebook_cancel_selected", reported on the "booking" page, no params.
 */
package analytics2

import app.analytics.AnalyticsEvent

object PrebookCancelSelectedEvent : AnalyticsEvent(
    eventName = "prebook_cancel_selected",
    pageName = "booking"
)
