/*
 * Singleton analytics event reporting custom_tip_viewed under the custom_tip node id.
 */
package analytics

import app.analytics.AnalyticsEvent

object CustomTipViewedEvent : AnalyticsEvent(
    name = "custom_tip_viewed",
    nodeId = "custom_tip"
)
