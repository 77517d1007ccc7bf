/*
 * Singleton analytics event for picking the home favourite from the settings node.
 */
package analytics

import app.analytics.AnalyticsEvent

object FavouriteHomeSelectedEvent : AnalyticsEvent(
    name = "favourite_home_selected",
    nodeId = "settings"
)
