/*
 * A parameterless singleton event for a viewed custom cancellation option.
 */
package app.analytics3

import app.analytics.AnalyticsEvent

object CustomCancellationOptionViewedEvent : AnalyticsEvent(
    actionName = "custom_cancellation_option_viewed",
    screenName = "driver_on_the_way_to_destination"
)
