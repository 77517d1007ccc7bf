/*
 * Singleton analytics event for the deprecation notice being viewed; passes only a name.
 */
package analytics

import app.analytics.AnalyticsEvent

object DeprecationNoticeViewedEvent : AnalyticsEvent(
    name = "deprecation_notice_viewed"
)
