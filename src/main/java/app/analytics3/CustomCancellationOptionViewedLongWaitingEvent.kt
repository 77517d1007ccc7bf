/*
 * Defines one shared event: custom_cancellation_option_viewed under the long_waiting_time
 * category.
 */
package app.analytics3

import app.analytics.AnalyticsEvent

object CustomCancellationOptionViewedLongWaitingEvent : AnalyticsEvent(
    action = "custom_cancellation_option_viewed",
    category = "long_waiting_time"
)
