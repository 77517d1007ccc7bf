/*
 * Declares the one favourite_home_selected analytics event, with page name pickup.
 */
package analytics2

import app.analytics.AnalyticsEvent

object FavouriteHomeSelectedPickup : AnalyticsEvent(
    eventName = "favourite_home_selected",
    pageName = "pickup"
)
