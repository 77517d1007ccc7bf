/*
 * Singleton analytics event for a successful prebook update within booking history details.
 */
package analytics

import app.analytics.AnalyticsEvent

object PrebookUpdateSucceededEvent : AnalyticsEvent(
    name = "prebook_update_succeeded",
    nodeId = "booking_history_details"
)
