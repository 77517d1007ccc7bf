/*
 * Singleton analytics event reporting log_out_selected under the user_profile node id.
 */
package analytics

import app.analytics.AnalyticsEvent

object LogOutSelectedEvent : AnalyticsEvent(
    name = "log_out_selected",
    nodeId = "user_profile"
)
