/*
 * Singleton analytics event prebook_cancel_selected, reported under screen name
 * booking_history_details.
 */
package analytics

import app.analytics.AnalyticsEvent

object PrebookCancelSelectedEvent : AnalyticsEvent(
    name = "prebook_cancel_selected",
    screenName = "booking_history_details"
)
