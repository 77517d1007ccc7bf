/*
 * Singleton analytics event for a successful default tip update on default_tip node.
 */
package analytics

import app.analytics.AnalyticsEvent

object UpdateDefaultTipSucceededEvent : AnalyticsEvent(
    name = "update_default_tip_succeeded",
    nodeId = "default_tip"
)
