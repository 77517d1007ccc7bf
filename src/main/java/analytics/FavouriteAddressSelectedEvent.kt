/*
 * Singleton analytics event for picking a favourite address from the settings node.
 */
package analytics

import app.analytics.AnalyticsEvent

object FavouriteAddressSelectedEvent : AnalyticsEvent(
    name = "favourite_address_selected",
    nodeId = "settings"
)
