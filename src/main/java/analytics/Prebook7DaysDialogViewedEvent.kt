/*
 * Singleton analytics event for viewing the seven-day prebook dialog in booking_history_details.
 */
package analytics

import app.analytics.AnalyticsEvent

object Prebook7DaysDialogViewedEvent : AnalyticsEvent(
    name = "prebook_7days_dialog_viewed",
    screenName = "booking_history_details"
)
