/*
 * Singleton analytics event named create_favourite_selected, attributed to the settings screen.
 */
package analytics

import app.analytics.AnalyticsEvent

object CreateFavouriteSelectedEvent : AnalyticsEvent(
    name = "create_favourite_selected",
    screenName = "settings"
)
