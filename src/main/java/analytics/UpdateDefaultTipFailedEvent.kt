/*
 * Singleton analytics event for a failed default tip update on default_tip node.
 */
package analytics

import app.analytics.AnalyticsEvent

object UpdateDefaultTipFailedEvent : AnalyticsEvent(
    name = "update_default_tip_failed",
    nodeId = "default_tip"
)
