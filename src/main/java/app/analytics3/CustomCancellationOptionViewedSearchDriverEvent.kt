/*
 * Defines one shared event: custom_cancellation_option_viewed under the search_driver category.
 */
package app.analytics3

import app.analytics.AnalyticsEvent

object CustomCancellationOptionViewedSearchDriverEvent : AnalyticsEvent(
    action = "custom_cancellation_option_viewed",
    category = "search_driver"
)
