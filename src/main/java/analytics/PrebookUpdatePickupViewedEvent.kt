/*
 * Singleton analytics event for viewing the prebook pickup update in booking details.
 */
package analytics

import app.analytics.AnalyticsEvent

object PrebookUpdatePickupViewedEvent : AnalyticsEvent(
    name = "prebook_update_pickup_viewed",
    nodeId = "booking_history_details"
)
