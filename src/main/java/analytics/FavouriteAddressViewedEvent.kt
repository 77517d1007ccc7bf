/*
 * Singleton analytics event reporting favourite_address_viewed under the favourite_address node
 * id.
 */
package analytics

import app.analytics.AnalyticsEvent

object FavouriteAddressViewedEvent : AnalyticsEvent(
    name = "favourite_address_viewed",
    nodeId = "favourite_address"
)
