/*
 * Singleton analytics event reporting default_tip_viewed under the default_tip node id.
 */
package analytics

import app.analytics.AnalyticsEvent

object DefaultTipViewedEvent : AnalyticsEvent(
    name = "default_tip_viewed",
    nodeId = "default_tip"
)
