/*
 * Singleton analytics event for choosing to save the communication language setting.
 */
package analytics

import app.analytics.AnalyticsEvent

object UpdateCommunicationLanguageSaveSelectedEvent : AnalyticsEvent(
    name = "update_communication_language_save_selected",
    nodeId = "update_communication_language"
)
