/*
 * Defines one shared event: action cancel_ride_selected, category driver_on_the_way_to_pickup.
 */
package app.analytics3

import app.analytics.AnalyticsEvent

object CancelRideSelectedOnTheWayEvent : AnalyticsEvent(
    action = "cancel_ride_selected",
    category = "driver_on_the_way_to_pickup"
)
