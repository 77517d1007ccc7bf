/*
 * Singleton analytics event reporting favourite_add_viewed under the favourite_add node id.
 */
package analytics

import app.analytics.AnalyticsEvent

object FavouriteAddViewedEvent : AnalyticsEvent(
    name = "favourite_add_viewed",
    nodeId = "favourite_add"
)
