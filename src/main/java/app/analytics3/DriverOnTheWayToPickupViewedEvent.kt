/*
 * Defines one shared event: driver_on_the_way_to_pickup_viewed under category
 * driver_on_the_way_to_pickup.
 */
package app.analytics3

import app.analytics.AnalyticsEvent

object DriverOnTheWayToPickupViewedEvent: AnalyticsEvent(
    action = "driver_on_the_way_to_pickup_viewed",
    category = "driver_on_the_way_to_pickup"
)
