/*
 * Analytics event "vehicle_type_updated", reported on the "booking" page, no params.
 */
package analytics2

import app.analytics.AnalyticsEvent

object VehicleTypeUpdatedEvent : AnalyticsEvent(
    eventName = "vehicle_type_updated",
    pageName = "booking"
)
