/*
 * Defines one shared event: action cancel_ride_dialog_viewed, category search_driver.
 */
package app.analytics3

import app.analytics.AnalyticsEvent

object CancelRideDialogViewedSearchDriverEvent : AnalyticsEvent(
    action = "cancel_ride_dialog_viewed",
    category = "search_driver"
)
