/*
 * Singleton analytics event for saving the work favourite, tagged with favourite_add node.
 */
package analytics

import app.analytics.AnalyticsEvent

object FavouriteWorkSaveSelectedEvent : AnalyticsEvent(
    name = "favourite_work_save_selected",
    nodeId = "favourite_add"
)
