/*
 * Defines one shared event: action cancel_ride_confirm_selected, category search_driver.
 */
package app.analytics3

import app.analytics.AnalyticsEvent

object CancelRideConfirmSelectedSearchDriverEvent : AnalyticsEvent(
    action = "cancel_ride_confirm_selected",
    category = "search_driver"
)
