/*
 * Singleton sending "flight_tracker_skip_selected" on the "booking" page, no params.
 */
package analytics2

import app.analytics.AnalyticsEvent

object CaltaRixSkipSelectedEvent : AnalyticsEvent(
    eventName = "flight_tracker_skip_selected",
    pageName = "booking"
)
