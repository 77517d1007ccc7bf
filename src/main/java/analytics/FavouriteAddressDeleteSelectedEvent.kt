/*
 * Singleton analytics event for choosing to delete a favourite address in editing.
 */
package analytics

import app.analytics.AnalyticsEvent

object FavouriteAddressDeleteSelectedEvent : AnalyticsEvent(
    name = "favourite_address_delete_selected",
    nodeId = "favourite_edit"
)
