/*
 * Singleton analytics event for an updated vehicle type within booking history details.
 */
package analytics

import app.analytics.AnalyticsEvent

object VehicleTypeUpdatedEvent : AnalyticsEvent(
    name = "vehicle_type_updated",
    nodeId = "booking_history_details"
)
