/*
 * Singleton analytics event for a successful name update, on screen update_name_screen.
 */
package analytics

import app.analytics.AnalyticsEvent

object UpdateNameSucceededEvent : AnalyticsEvent(
    name = "update_name_succeeded",
    screenName = "update_name_screen"
)
