/*
 * Declares the one favourite_home_delete_selected analytics event, with page name
 * pickup_destination.
 */
package analytics2

import app.analytics.AnalyticsEvent

object FavouriteHomeDeleteSelectedPickupDestination : AnalyticsEvent(
    eventName = "favourite_home_delete_selected",
    pageName = "pickup_destination"
)
