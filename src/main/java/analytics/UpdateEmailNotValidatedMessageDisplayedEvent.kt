/*
 * Singleton analytics event for showing the email-not-validated message on the profile.
 */
package analytics

import app.analytics.AnalyticsEvent

object UpdateEmailNotValidatedMessageDisplayedEvent : AnalyticsEvent(
    name = "update_email_not_validated_message_displayed",
    nodeId = "user_profile"
)
