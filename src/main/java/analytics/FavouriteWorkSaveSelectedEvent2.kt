/*
 * Singleton analytics event favourite_work_save_selected, reported with screen name
 * favourite_edit.
 */
package analytics

import app.analytics.AnalyticsEvent

object FavouriteWorkSaveSelectedEvent2 : AnalyticsEvent(
    name = "favourite_work_save_selected",
    screenName = "favourite_edit"
)
