/*
 * Singleton analytics event prebook_datetime_viewed, reported under screen name
 * booking_history_details.
 */
package analytics

import app.analytics.AnalyticsEvent

object PrebookDatetimeViewedEvent : AnalyticsEvent(
    name = "prebook_datetime_viewed",
    screenName = "booking_history_details"
)
