/*
 * Singleton analytics event for viewing the prebook update screen in booking details.
 */
package analytics

import app.analytics.AnalyticsEvent

object PrebookUpdateViewedEvent : AnalyticsEvent(
    name = "prebook_update_viewed",
    nodeId = "booking_history_details"
)
