/*
 * Singleton analytics event favourite_address_save_selected, reported under the favourite_edit
 * screen name.
 */
package analytics

import app.analytics.AnalyticsEvent

object FavouriteAddressSaveSelectedEvent2 : AnalyticsEvent(
    name = "favourite_address_save_selected",
    screenName = "favourite_edit"
)
