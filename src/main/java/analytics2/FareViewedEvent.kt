/*
 * Analytics event "fare_viewed", reported on the "booking" page, with no params.
 */
package analytics2

import app.analytics.AnalyticsEvent

object FareViewedEvent : AnalyticsEvent(
    eventName = "fare_viewed",
    pageName = "booking"
)
