/*
 * Singleton analytics event reporting default_tip_selected under the default_tip node id.
 */
package analytics

import app.analytics.AnalyticsEvent

object DefaultTipSelectedEvent : AnalyticsEvent(
    name = "default_tip_selected",
    nodeId = "default_tip"
)
