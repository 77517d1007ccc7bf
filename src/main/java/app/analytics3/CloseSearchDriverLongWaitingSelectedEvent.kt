/*
 * Defines one shared event: close_search_driver_long_waiting_selected under the long_waiting_time
 * category.
 */
package app.analytics3

import app.analytics.AnalyticsEvent

object CloseSearchDriverLongWaitingSelectedEvent : AnalyticsEvent(
    action = "close_search_driver_long_waiting_selected",
    category = "long_waiting_time"
)
