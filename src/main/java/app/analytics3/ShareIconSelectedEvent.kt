/*
 * Defines one shared event: action share_icon_selected, category driver_on_the_way_to_pickup.
 */
package app.analytics3

import app.analytics.AnalyticsEvent

object ShareIconSelectedEvent : AnalyticsEvent(
    action = "share_icon_selected",
    category = "driver_on_the_way_to_pickup"
)
