/*
 * Singleton analytics event for choosing to save an email on user_profile node.
 */
package analytics

import app.analytics.AnalyticsEvent

object UpdateEmailSaveSelectedEvent : AnalyticsEvent(
    name = "update_email_save_selected",
    nodeId = "user_profile"
)
