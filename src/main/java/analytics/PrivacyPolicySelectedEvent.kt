/*
 * Singleton analytics event for choosing the privacy policy from the about node.
 */
package analytics

import app.analytics.AnalyticsEvent

object PrivacyPolicySelectedEvent : AnalyticsEvent(
    name = "privacy_policy_selected",
    nodeId = "about"
)
