/*
 * Defines one shared event: action ride_cancelled_viewed, category search_driver.
 */
package app.analytics3

import app.analytics.AnalyticsEvent

object RideCancelledViewedSearchDriverEvent : AnalyticsEvent(
    action = "ride_cancelled_viewed",
    category = "search_driver"
)
