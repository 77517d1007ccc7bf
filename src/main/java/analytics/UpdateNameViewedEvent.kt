/*
 * Singleton analytics event for viewing the update name screen, update_name_screen.
 */
package analytics

import app.analytics.AnalyticsEvent

object UpdateNameViewedEvent : AnalyticsEvent(
    name = "update_name_viewed",
    screenName = "update_name_screen"
)
