/*
 * Analytics event "vehicle_type_selected", reported on the "booking" page, no params.
 */
package analytics2

import app.analytics.AnalyticsEvent

object VehicleTypeSelectedEvent : AnalyticsEvent(
    eventName = "vehicle_type_selected",
    pageName = "booking"
)
