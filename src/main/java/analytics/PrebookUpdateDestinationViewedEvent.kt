/*
 * Singleton analytics event for viewing the prebook destination update in booking details.
 */
package analytics

import app.analytics.AnalyticsEvent

object PrebookUpdateDestinationViewedEvent : AnalyticsEvent(
    name = "prebook_update_destination_viewed",
    nodeId = "booking_history_details"
)
