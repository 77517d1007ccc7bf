/*
 * Singleton analytics event for choosing to resend the verification email from profile.
 */
package analytics

import app.analytics.AnalyticsEvent

object ResendVerificationEmailSelectedEvent : AnalyticsEvent(
    name = "resend_verificaton_email_selected",
    nodeId = "user_profile"
)
