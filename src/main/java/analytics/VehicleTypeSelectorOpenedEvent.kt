/*
 * Singleton analytics event for opening the vehicle type selector in booking details.
 */
package analytics

import app.analytics.AnalyticsEvent

object VehicleTypeSelectorOpenedEvent : AnalyticsEvent(
    name = "vehicle_type_selector_opened",
    nodeId = "booking_history_details"
)
