/*
 * Defines one shared event: action cancellation_option_viewed, category long_waiting_time.
 */
package app.analytics3

import app.analytics.AnalyticsEvent

object CancellationOptionViewedLongWaitingEvent : AnalyticsEvent(
    action = "cancellation_option_viewed",
    category = "long_waiting_time"
)
