/*
 * Singleton analytics event reporting log_out_failed under the user_profile node id.
 */
package analytics

import app.analytics.AnalyticsEvent

object LogOutFailedEvent : AnalyticsEvent(
    name = "log_out_failed",
    nodeId = "user_profile"
)
