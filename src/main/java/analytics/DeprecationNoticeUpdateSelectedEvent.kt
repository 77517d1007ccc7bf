/*
 * Singleton analytics event for the deprecation notice update choice; passes only a name.
 */
package analytics

import app.analytics.AnalyticsEvent

object DeprecationNoticeUpdateSelectedEvent : AnalyticsEvent(
    name = "deprecation_notice_update_selected"
)
