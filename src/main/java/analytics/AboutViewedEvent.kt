/*
 * Singleton analytics event reporting about_viewed under the about node.
 */
package analytics

import app.analytics.AnalyticsEvent

object AboutViewedEvent : AnalyticsEvent(
    name = "about_viewed",
    nodeId = "about"
)
