/*
 * Declares the one favourite_work_delete_confirm_selected analytics event, with page name
 * pickup_destination.
 */
package analytics2

import app.analytics.AnalyticsEvent

object FavouriteWorkDeleteConfirmSelectedPickupDestination : AnalyticsEvent(
    eventName = "favourite_work_delete_confirm_selected",
    pageName = "pickup_destination"
)
