/*
 * Defines one shared event: search_driver_long_waiting_viewed under the long_waiting_time
 * category.
 */
package app.analytics3

import app.analytics.AnalyticsEvent

object SearchDriverLongWaitingViewedEvent: AnalyticsEvent(
    action = "search_driver_long_waiting_viewed",
    category = "long_waiting_time"
)
