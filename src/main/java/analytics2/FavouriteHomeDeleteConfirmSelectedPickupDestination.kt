/*
 * Declares the one favourite_home_delete_confirm_selected analytics event, with page name
 * pickup_destination.
 */
package analytics2

import app.analytics.AnalyticsEvent

object FavouriteHomeDeleteConfirmSelectedPickupDestination : AnalyticsEvent(
    eventName = "favourite_home_delete_confirm_selected",
    pageName = "pickup_destination"
)
