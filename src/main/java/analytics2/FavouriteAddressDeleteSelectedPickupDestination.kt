/*
 * Declares the one favourite_address_delete_selected analytics event, with page name
 * pickup_destination.
 */
package analytics2

import app.analytics.AnalyticsEvent

object FavouriteAddressDeleteSelectedPickupDestination : AnalyticsEvent(
    eventName = "favourite_address_delete_selected",
    pageName = "pickup_destination"
)
