/*
 * Defines one shared event: action ride_rating_viewed, category ride_rating, single instance.
 */
package app.analytics3

import app.analytics.AnalyticsEvent

object RideRatingViewedEvent : AnalyticsEvent(
        action = "ride_rating_viewed",
        category = "ride_rating"
)
