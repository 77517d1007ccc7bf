/*
 * Analytics event "google_pay_dialog_viewed", reported on the "booking" page, no params.
 */
package analytics2

import app.analytics.AnalyticsEvent

object GooglePayDialogViewedEvent : AnalyticsEvent(
    eventName = "google_pay_dialog_viewed",
    pageName = "booking"
)
