/*
 * Defines one shared event: action ride_cancelled_viewed, category driver_on_the_way_to_pickup.
 */
package app.analytics3

import app.analytics.AnalyticsEvent

object RideCancelledViewedOnTheWayEvent : AnalyticsEvent(
    action = "ride_cancelled_viewed",
    category = "driver_on_the_way_to_pickup"
)
