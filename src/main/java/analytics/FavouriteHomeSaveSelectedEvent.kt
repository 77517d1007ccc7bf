/*
 * Singleton analytics event for saving the home favourite, tagged with favourite_add node.
 */
package analytics

import app.analytics.AnalyticsEvent

object FavouriteHomeSaveSelectedEvent : AnalyticsEvent(
    name = "favourite_home_save_selected",
    nodeId = "favourite_add"
)
