/*
 * Analytics event "app_rating_prompt_no_selected", reported on the "pickup" page, no params.
 */
package analytics2

import app.analytics.AnalyticsEvent

object AppRatingPromptNoSelectedEvent : AnalyticsEvent(
    eventName = "app_rating_prompt_no_selected",
    pageName = "pickup"
)
