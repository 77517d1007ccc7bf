/*
 * Singleton analytics event for a successful email save, tagged with user_profile node.
 */
package analytics

import app.analytics.AnalyticsEvent

object UpdateEmailSaveSucceededEvent : AnalyticsEvent(
    name = "update_email_save_succeeded",
    nodeId = "user_profile"
)
