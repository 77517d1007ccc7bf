/*
 * Singleton analytics event for viewing a booking's details within booking history.
 */
package analytics

import app.analytics.AnalyticsEvent

object BookingHistoryDetailsViewedEvent : AnalyticsEvent(
    name = "booking_history_details_viewed",
    nodeId = "booking_history_details"
)
