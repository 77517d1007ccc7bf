/*
 * Singleton analytics event for viewing cancellation options within booking history details.
 */
package analytics

import app.analytics.AnalyticsEvent

object CancellationOptionViewedEvent : AnalyticsEvent(
    name = "cancellation_option_viewed",
    nodeId = "booking_history_details"
)
