/*
 * Singleton analytics event reporting update_email_viewed under the user_profile node id.
 */
package analytics

import app.analytics.AnalyticsEvent

object UpdateEmailViewedEvent : AnalyticsEvent(
    name = "update_email_viewed",
    nodeId = "user_profile"
)
