/*
 * Singleton analytics event for a failed name update on the update_name_screen node.
 */
package analytics

import app.analytics.AnalyticsEvent

object UpdateNameFailedEvent : AnalyticsEvent(
    name = "update_name_failed",
    nodeId = "update_name_screen"
)
