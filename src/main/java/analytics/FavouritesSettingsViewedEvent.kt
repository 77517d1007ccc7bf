/*
 * Singleton analytics event for viewing favourites settings, tagged with the settings node.
 */
package analytics

import app.analytics.AnalyticsEvent

object FavouritesSettingsViewedEvent : AnalyticsEvent(
    name = "favourites_settings_viewed",
    nodeId = "settings"
)
