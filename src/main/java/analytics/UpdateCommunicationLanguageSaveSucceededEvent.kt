/*
 * Singleton analytics event for a successful save of the communication language setting.
 */
package analytics

import app.analytics.AnalyticsEvent

object UpdateCommunicationLanguageSaveSucceededEvent : AnalyticsEvent(
    name = "update_communication_language_save_succeeded",
    nodeId = "update_communication_language"
)
