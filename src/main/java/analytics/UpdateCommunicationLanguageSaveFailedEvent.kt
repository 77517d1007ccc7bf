/*
 * Singleton analytics event for a failed save of the communication language setting.
 */
package analytics

import app.analytics.AnalyticsEvent

object UpdateCommunicationLanguageSaveFailedEvent : AnalyticsEvent(
    name = "update_communication_language_save_failed",
    nodeId = "update_communication_language"
)
