/*
 * Defines one shared event: custom_cancellation_option_viewed under category
 * driver_on_the_way_to_pickup.
 */
package app.analytics3

import app.analytics.AnalyticsEvent

object CustomCancellationOptionViewedOnTheWayEvent : AnalyticsEvent(
    action = "custom_cancellation_option_viewed",
    category = "driver_on_the_way_to_pickup"
)
