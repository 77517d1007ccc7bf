/*
 * Defines one shared event: action ride_rating_submit_selected, category ride_rating.
 */
package app.analytics3

import app.analytics.AnalyticsEvent

object RideRatingSubmitSelectedEvent : AnalyticsEvent(
        action = "ride_rating_submit_selected",
        category = "ride_rating"
)
