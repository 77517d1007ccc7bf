/*
 * Singleton analytics event for picking the work favourite from the settings node.
 */
package analytics

import app.analytics.AnalyticsEvent

object FavouriteWorkSelectedEvent : AnalyticsEvent(
    name = "favourite_work_selected",
    nodeId = "settings"
)
