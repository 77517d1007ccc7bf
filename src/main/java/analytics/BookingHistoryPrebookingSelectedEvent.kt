/*
 * Singleton analytics event for picking a prebooking from the booking history list.
 */
package analytics

import app.analytics.AnalyticsEvent

object BookingHistoryPrebookingSelectedEvent : AnalyticsEvent(
    name = "booking_history_prebooking_selected",
    nodeId = "booking_history"
)
