/*
 * Defines one shared event: action cancel_ride_dialog_viewed, category long_waiting_time.
 */
package app.analytics3

import app.analytics.AnalyticsEvent

object CancelRideDialogViewedLongWaitingEvent : AnalyticsEvent(
    action = "cancel_ride_dialog_viewed",
    category = "long_waiting_time"
)
