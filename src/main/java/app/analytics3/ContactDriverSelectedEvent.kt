/*
 * Defines one shared event: action contact_driver_selected, category driver_on_the_way_to_pickup.
 */
package app.analytics3

import app.analytics.AnalyticsEvent

object ContactDriverSelectedEvent : AnalyticsEvent(
    action = "contact_driver_selected",
    category = "driver_on_the_way_to_pickup"
)
