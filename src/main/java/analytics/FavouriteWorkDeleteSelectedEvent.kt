/*
 * Singleton analytics event for choosing to delete the work favourite in editing.
 */
package analytics

import app.analytics.AnalyticsEvent

object FavouriteWorkDeleteSelectedEvent : AnalyticsEvent(
    name = "favourite_work_delete_selected",
    nodeId = "favourite_edit"
)
