/*
 * Declares the one shared favourite_address_delete_confirm_selected analytics event, with page
 * name pickup_destination.
 */
package analytics2

import app.analytics.AnalyticsEvent

object FavouriteAddressDeleteConfirmSelectedPickupDestination : AnalyticsEvent(
    eventName = "favourite_address_delete_confirm_selected",
    pageName = "pickup_destination"
)
