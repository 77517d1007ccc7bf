/*
 * Singleton analytics event reported as flight_tracker_viewed under booking_history_details node.
 */
package analytics

import app.analytics.AnalyticsEvent

object CaltaRixViewedEvent : AnalyticsEvent(
    name = "flight_tracker_viewed",
    nodeId = "booking_history_details"
)
