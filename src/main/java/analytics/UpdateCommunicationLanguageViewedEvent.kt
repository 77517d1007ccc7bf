/*
 * Singleton analytics event for viewing the update-communication-language screen node.
 */
package analytics

import app.analytics.AnalyticsEvent

object UpdateCommunicationLanguageViewedEvent : AnalyticsEvent(
    name = "update_communication_language_viewed",
    nodeId = "update_communication_language"
)
