/*
 * Singleton analytics event for a failed account deletion on user_profile node.
 */
package analytics

import app.analytics.AnalyticsEvent

object DeleteAccountFailedEvent : AnalyticsEvent(
    name = "delete_account_failed",
    nodeId = "user_profile"
)
