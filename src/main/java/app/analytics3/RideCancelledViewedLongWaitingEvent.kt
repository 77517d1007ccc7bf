/*
 * Defines one shared event: action ride_cancelled_viewed, category long_waiting_time.
 */
package app.analytics3

import app.analytics.AnalyticsEvent

object RideCancelledViewedLongWaitingEvent : AnalyticsEvent(
    action = "ride_cancelled_viewed",
    category = "long_waiting_time"
)
