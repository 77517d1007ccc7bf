/*
 * Singleton analytics event reporting side_menu_viewed under the side_menu node id.
 */
package analytics

import app.analytics.AnalyticsEvent

object SideMenuViewedEvent : AnalyticsEvent(
    name = "side_menu_viewed",
    nodeId = "side_menu"
)
