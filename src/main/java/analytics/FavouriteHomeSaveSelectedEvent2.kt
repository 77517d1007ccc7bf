/*
 * Singleton analytics event favourite_home_save_selected, reported with screen name
 * favourite_edit.
 */
package analytics

import app.analytics.AnalyticsEvent

object FavouriteHomeSaveSelectedEvent2 : AnalyticsEvent(
    name = "favourite_home_save_selected",
    screenName = "favourite_edit"
)
