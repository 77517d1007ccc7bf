/*
 * A parameterless singleton event for a viewed cancellation option on the destination screen.
 */
package app.analytics3

import app.analytics.AnalyticsEvent

object CancellationOptionViewedEvent : AnalyticsEvent(
    actionName = "cancellation_option_viewed",
    screenName = "driver_on_the_way_to_destination"
)
