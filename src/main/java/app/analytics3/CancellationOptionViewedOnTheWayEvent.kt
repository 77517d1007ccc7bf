/*
 * Defines one shared event: cancellation_option_viewed under the driver_on_the_way_to_pickup
 * category.
 */
package app.analytics3

import app.analytics.AnalyticsEvent

object CancellationOptionViewedOnTheWayEvent : AnalyticsEvent(
    action = "cancellation_option_viewed",
    category = "driver_on_the_way_to_pickup"
)
