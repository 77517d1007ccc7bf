/*
 * Defines one shared event: action ride_tip_selected, category driver_on_the_way_to_destination.
 */
package app.analytics3

import app.analytics.AnalyticsEvent

object RideTipSelectedOnTheWayToDestinationEvent : AnalyticsEvent(
    action = "ride_tip_selected",
    category = "driver_on_the_way_to_destination"
)
