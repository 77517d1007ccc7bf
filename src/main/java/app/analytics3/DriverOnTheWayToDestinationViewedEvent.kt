/*
 * A parameterless singleton event logged when the destination screen is viewed.
 */
package app.analytics3

import app.analytics.AnalyticsEvent

object DriverOnTheWayToDestinationViewedEvent : AnalyticsEvent(
    actionName = "driver_on_the_way_to_destination_viewed",
    screenName = "driver_on_the_way_to_destination"
)
