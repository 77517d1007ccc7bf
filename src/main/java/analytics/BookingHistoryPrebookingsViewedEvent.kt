/*
 * Singleton analytics event for viewing the prebookings list within booking history.
 */
package analytics

import app.analytics.AnalyticsEvent

object BookingHistoryPrebookingsViewedEvent : AnalyticsEvent(
    name = "booking_history_prebookings_viewed",
    nodeId = "booking_history"
)
