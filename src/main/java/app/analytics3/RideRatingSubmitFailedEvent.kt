/*
 * Defines one shared event: action ride_rating_submit_failed, category ride_rating.
 */
package app.analytics3

import app.analytics.AnalyticsEvent

object RideRatingSubmitFailedEvent : AnalyticsEvent(
        action = "ride_rating_submit_failed",
        category = "ride_rating"
)
