/*
 * Singleton analytics event for confirming deletion of the work favourite in editing.
 */
package analytics

import app.analytics.AnalyticsEvent

object FavouriteWorkDeleteConfirmSelectedEvent : AnalyticsEvent(
    name = "favourite_work_delete_confirm_selected",
    nodeId = "favourite_edit"
)
