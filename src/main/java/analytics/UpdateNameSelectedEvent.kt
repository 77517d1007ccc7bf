/*
 * Singleton analytics event update_name_selected, reported with screen name update_name_screen.
 */
package analytics

import app.analytics.AnalyticsEvent

object UpdateNameSelectedEvent : AnalyticsEvent(
    name = "update_name_selected",
    screenName = "update_name_screen"
)
