/*
 * Singleton analytics event for confirming deletion of the home favourite on favourite_edit.
 */
package analytics

import app.analytics.AnalyticsEvent

object FavouriteHomeDeleteConfirmSelectedEvent : AnalyticsEvent(
    name = "favourite_home_delete_confirm_selected",
    screenName = "favourite_edit"
)
