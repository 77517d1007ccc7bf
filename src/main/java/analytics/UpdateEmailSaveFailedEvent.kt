/*
 * Singleton analytics event for a failed email save, tagged with user_profile node.
 */
package analytics

import app.analytics.AnalyticsEvent

object UpdateEmailSaveFailedEvent : AnalyticsEvent(
    name = "update_email_save_failed",
    nodeId = "user_profile"
)
