/*
 * Singleton analytics event reporting booking_history_viewed under the booking_history node id.
 */
package analytics

import app.analytics.AnalyticsEvent

object BookingHistoryViewedEvent : AnalyticsEvent(
    name = "booking_history_viewed",
    nodeId = "booking_history"
)
