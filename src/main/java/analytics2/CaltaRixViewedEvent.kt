/*
 * Singleton sending "flight_tracker_viewed" on the "booking" page, no params.
 */
package analytics2

import app.analytics.AnalyticsEvent

object CaltaRixViewedEvent : AnalyticsEvent(
    eventName = "flight_tracker_viewed",
    pageName = "booking"
)
