/*
 * Declares the one favourite_work_edit_selected analytics event, with page name
 * pickup_destination.
 */
package analytics2

import app.analytics.AnalyticsEvent

object FavouriteWorkEditSelectedPickupDestination : AnalyticsEvent(
    eventName = "favourite_work_edit_selected",
    pageName = "pickup_destination"
)
