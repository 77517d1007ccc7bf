/*
 * Singleton analytics event for viewing the favourite_edit screen, sharing that screen name.
 */
package analytics

import app.analytics.AnalyticsEvent

object FavouriteEditViewedEvent : AnalyticsEvent(
    name = "favourite_edit_viewed",
    screenName = "favourite_edit"
)
