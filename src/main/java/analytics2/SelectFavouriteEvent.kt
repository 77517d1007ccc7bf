/*
 * Declares the one select_favourite analytics event, with page name pickup_destination.
 */
package analytics2

import app.analytics.AnalyticsEvent

object SelectFavouriteEvent : AnalyticsEvent(
    eventName = "select_favourite",
    pageName = "pickup_destination"
)
