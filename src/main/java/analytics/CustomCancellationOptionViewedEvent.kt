/*
 * Singleton analytics event for viewing the custom cancellation option in booking details.
 */
package analytics

import app.analytics.AnalyticsEvent

object CustomCancellationOptionViewedEvent : AnalyticsEvent(
    name = "custom_cancellation_option_viewed",
    nodeId = "booking_history_details"
)
