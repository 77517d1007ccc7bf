/*
 * Singleton analytics event for choosing to delete the home favourite in editing.
 */
package analytics

import app.analytics.AnalyticsEvent

object FavouriteHomeDeleteSelectedEvent : AnalyticsEvent(
    name = "favourite_home_delete_selected",
    nodeId = "favourite_edit"
)
