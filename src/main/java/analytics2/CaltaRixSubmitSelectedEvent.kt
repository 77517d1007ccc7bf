/*
 * Singleton sending "flight_tracker_submit_selected" on the "booking" page, no params.
 */
package analytics2

import app.analytics.AnalyticsEvent

object CaltaRixSubmitSelectedEvent : AnalyticsEvent(
    eventName = "flight_tracker_submit_selected",
    pageName = "booking"
)
