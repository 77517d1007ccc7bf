/*
 * Singleton analytics event for confirming deletion of a favourite address in editing.
 */
package analytics

import app.analytics.AnalyticsEvent

object FavouriteAddressDeleteConfirmSelectedEvent : AnalyticsEvent(
    name = "favourite_address_delete_confirm_selected",
    nodeId = "favourite_edit"
)
