/*
 * Singleton analytics event for viewing prebooking details, tagged with booking_history_details
 * node.
 */
package analytics

import app.analytics.AnalyticsEvent

object BookingHistoryPrebookingDetailsViewedEvent : AnalyticsEvent(
    name = "booking_history_prebooking_details_viewed",
    nodeId = "booking_history_details"
)
