/*
 * Singleton analytics event for a successful account deletion on user_profile node.
 */
package analytics

import app.analytics.AnalyticsEvent

object DeleteAccountSucceededEvent : AnalyticsEvent(
    name = "delete_account_succeeded",
    nodeId = "user_profile"
)
