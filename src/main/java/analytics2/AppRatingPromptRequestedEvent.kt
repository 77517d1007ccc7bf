/*
 * Analytics event "app_rating_prompt_requested", reported on the "pickup" page, no params.
 */
package analytics2

import app.analytics.AnalyticsEvent

object AppRatingPromptRequestedEvent : AnalyticsEvent(
    eventName = "app_rating_prompt_requested",
    pageName = "pickup"
)
