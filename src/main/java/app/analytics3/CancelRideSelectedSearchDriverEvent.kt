/*
 * Defines one shared event: action cancel_ride_selected, category search_driver.
 */
package app.analytics3

import app.analytics.AnalyticsEvent

object CancelRideSelectedSearchDriverEvent : AnalyticsEvent(
    action = "cancel_ride_selected",
    category = "search_driver"
)
