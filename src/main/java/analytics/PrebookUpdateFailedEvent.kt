/*
 * Singleton analytics event for a failed prebook update within booking history details.
 */
package analytics

import app.analytics.AnalyticsEvent

object PrebookUpdateFailedEvent : AnalyticsEvent(
    name = "prebook_update_failed",
    nodeId = "booking_history_details"
)
