/*
 * Defines one shared event: action cancellation_option_viewed, category search_driver.
 */
package app.analytics3

import app.analytics.AnalyticsEvent

object CancellationOptionViewedSearchDriverEvent : AnalyticsEvent(
    action = "cancellation_option_viewed",
    category = "search_driver"
)
