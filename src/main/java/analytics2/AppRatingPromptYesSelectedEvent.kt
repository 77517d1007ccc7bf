/*
 * Analytics event "app_rating_prompt_yes_selected", reported on the "pickup" page, no params.
 */
package analytics2

import app.analytics.AnalyticsEvent

object AppRatingPromptYesSelectedEvent : AnalyticsEvent(
    eventName = "app_rating_prompt_yes_selected",
    pageName = "pickup"
)
