/*
 * Singleton analytics event reporting log_out_succeeded under the user_profile node id.
 */
package analytics

import app.analytics.AnalyticsEvent

object LogOutSucceededEvent : AnalyticsEvent(
    name = "log_out_succeeded",
    nodeId = "user_profile"
)
