/*
 * Singleton analytics event for the favourite limit dialog shown while adding favourites.
 */
package analytics

import app.analytics.AnalyticsEvent

object FavouriteLimitDialogViewedEvent : AnalyticsEvent(
    name = "favourite_limit_dialog_viewed",
    nodeId = "favourite_add"
)
