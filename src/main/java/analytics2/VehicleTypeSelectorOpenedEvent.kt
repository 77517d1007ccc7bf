/*
 * Analytics event "vehicle_type_selector_opened", reported on the "booking" page, no params.
 */
package analytics2

import app.analytics.AnalyticsEvent

object VehicleTypeSelectorOpenedEvent : AnalyticsEvent(
    eventName = "vehicle_type_selector_opened",
    pageName = "booking"
)
