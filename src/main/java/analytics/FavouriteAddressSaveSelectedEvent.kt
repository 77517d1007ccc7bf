/*
 * Singleton analytics event for saving a favourite address, tagged with favourite_add node.
 */
package analytics

import app.analytics.AnalyticsEvent

object FavouriteAddressSaveSelectedEvent : AnalyticsEvent(
    name = "favourite_address_save_selected",
    nodeId = "favourite_add"
)
