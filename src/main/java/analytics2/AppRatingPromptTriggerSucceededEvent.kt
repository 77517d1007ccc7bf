/*
 * Analytics event "app_rating_prompt_trigger_succeeded", reported on the "pickup" page, no params.
 */
package analytics2

import app.analytics.AnalyticsEvent

object AppRatingPromptTriggerSucceededEvent : AnalyticsEvent(
    eventName = "app_rating_prompt_trigger_succeeded",
    pageName = "pickup"
)
