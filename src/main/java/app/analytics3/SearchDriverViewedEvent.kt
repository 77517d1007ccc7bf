/*
 * Defines one shared event: action search_driver_viewed, category search_driver, single instance.
 */
package app.analytics3

import app.analytics.AnalyticsEvent

object SearchDriverViewedEvent : AnalyticsEvent(
    action = "search_driver_viewed",
    category = "search_driver"
)
