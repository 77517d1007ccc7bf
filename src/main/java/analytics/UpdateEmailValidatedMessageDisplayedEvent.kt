/*
 * Singleton analytics event for showing the email-validated message on the user profile.
 */
package analytics

import app.analytics.AnalyticsEvent

object UpdateEmailValidatedMessageDisplayedEvent : AnalyticsEvent(
    name = "update_email_validated_message_displayed",
    nodeId = "user_profile"
)
