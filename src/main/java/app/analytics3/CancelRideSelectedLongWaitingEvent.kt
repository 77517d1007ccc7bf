/*
 * Defines one shared event: action cancel_ride_selected, category long_waiting_time.
 */
package app.analytics3

import app.analytics.AnalyticsEvent

object CancelRideSelectedLongWaitingEvent : AnalyticsEvent(
    action = "cancel_ride_selected",
    category = "long_waiting_time"
)
