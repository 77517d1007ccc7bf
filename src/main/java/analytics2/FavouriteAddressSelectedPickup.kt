/*
 * Declares the one favourite_address_selected analytics event, with page name pickup.
 */
package analytics2

import app.analytics.AnalyticsEvent

object FavouriteAddressSelectedPickup : AnalyticsEvent(
    eventName = "favourite_address_selected",
    pageName = "pickup"
)
