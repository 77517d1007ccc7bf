/*
 * Singleton analytics event for choosing account deletion on the user_profile node.
 */
package analytics

import app.analytics.AnalyticsEvent

object DeleteAccountSelectedEvent : AnalyticsEvent(
    name = "delete_account_selected",
    nodeId = "user_profile"
)
