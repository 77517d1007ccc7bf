/*
 * Analytics event "fleet_selected", reported on the "booking" page, with no params.
 */
package analytics2

import app.analytics.AnalyticsEvent

object FleetSelectedEvent : AnalyticsEvent(
    eventName = "fleet_selected",
    pageName = "booking"
)
