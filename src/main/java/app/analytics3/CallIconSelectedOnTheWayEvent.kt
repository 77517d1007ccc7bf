/*
 * Defines one shared event: action call_icon_selected, category driver_on_the_way_to_pickup.
 */
package app.analytics3

import app.analytics.AnalyticsEvent

object CallIconSelectedOnTheWayEvent : AnalyticsEvent(
    action = "call_icon_selected",
    category = "driver_on_the_way_to_pickup"
)
