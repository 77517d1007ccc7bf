/*
 * Analytics event "prebook_update_destination_viewed", reported on the "booking" page, no params.
 */
package analytics2

import app.analytics.AnalyticsEvent

object PrebookUpdateDestinationViewedEvent : AnalyticsEvent(
    eventName = "prebook_update_destination_viewed",
    pageName = "booking"
)
