/*
 * Defines one shared event: cancel_ride_dialog_viewed under the driver_on_the_way_to_pickup
 * category.
 */
package app.analytics3

import app.analytics.AnalyticsEvent

object CancelRideDialogViewedOnTheWayEvent : AnalyticsEvent(
    action = "cancel_ride_dialog_viewed",
    category = "driver_on_the_way_to_pickup"
)
