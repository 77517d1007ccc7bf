/*
 * Singleton analytics event for viewing the prebook via-stop update in booking details.
 */
package analytics

import app.analytics.AnalyticsEvent

object PrebookUpdateViaViewedEvent : AnalyticsEvent(
    name = "prebook_update_via_viewed",
    nodeId = "booking_history_details"
)
