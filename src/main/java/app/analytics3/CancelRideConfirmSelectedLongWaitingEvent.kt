/*
 * Defines one shared event: action cancel_ride_confirm_selected, category long_waiting_time.
 */
package app.analytics3

import app.analytics.AnalyticsEvent

object CancelRideConfirmSelectedLongWaitingEvent : AnalyticsEvent(
    action = "cancel_ride_confirm_selected",
    category = "long_waiting_time"
)
