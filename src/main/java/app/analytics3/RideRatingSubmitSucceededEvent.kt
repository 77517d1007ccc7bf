/*
 * Defines one shared event: action ride_rating_submit_succeeded, category ride_rating.
 */
package app.analytics3

import app.analytics.AnalyticsEvent

object RideRatingSubmitSucceededEvent : AnalyticsEvent(
        action = "ride_rating_submit_succeeded",
        category = "ride_rating"
)
