/*
 * Declares the one favourite_home_edit_selected analytics event, with page name
 * pickup_destination.
 */
package analytics2

import app.analytics.AnalyticsEvent

object FavouriteHomeEditSelectedPickupDestination : AnalyticsEvent(
    eventName = "favourite_home_edit_selected",
    pageName = "pickup_destination"
)
