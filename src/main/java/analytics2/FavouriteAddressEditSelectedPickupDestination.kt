/*
 * Declares the one favourite_address_edit_selected analytics event, with page name
 * pickup_destination.
 */
package analytics2

import app.analytics.AnalyticsEvent

object FavouriteAddressEditSelectedPickupDestination : AnalyticsEvent(
    eventName = "favourite_address_edit_selected",
    pageName = "pickup_destination"
)
