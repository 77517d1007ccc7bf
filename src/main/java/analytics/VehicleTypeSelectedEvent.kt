/*
 * Singleton analytics event for choosing a vehicle type within booking history details.
 */
package analytics

import app.analytics.AnalyticsEvent

object VehicleTypeSelectedEvent : AnalyticsEvent(
    name = "vehicle_type_selected",
    nodeId = "booking_history_details"
)
