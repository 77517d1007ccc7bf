/*
 * Singleton analytics event for viewing the active tab of booking history.
 */
package analytics

import app.analytics.AnalyticsEvent

object BookingHistoryActiveViewedEvent : AnalyticsEvent(
    name = "booking_history_active_viewed",
    nodeId = "booking_history"
)
