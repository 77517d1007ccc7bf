/*
 * "prebook_7days_dialog_viewed" on "booking"; the delivery form variant shares the name.
 */
package analytics2

import app.analytics.AnalyticsEvent

object Prebook7DaysDialogViewedBookingEvent : AnalyticsEvent(
    eventName = "prebook_7days_dialog_viewed",
    pageName = "booking"
)
