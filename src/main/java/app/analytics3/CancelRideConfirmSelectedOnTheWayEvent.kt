/*
 * Defines one shared event: cancel_ride_confirm_selected under the driver_on_the_way_to_pickup
 * category.
 */
package app.analytics3

import app.analytics.AnalyticsEvent

object CancelRideConfirmSelectedOnTheWayEvent : AnalyticsEvent(
    action = "cancel_ride_confirm_selected",
    category = "driver_on_the_way_to_pickup"
)
