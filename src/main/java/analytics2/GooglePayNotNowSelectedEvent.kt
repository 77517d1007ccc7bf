/*
 * Analytics event "google_pay_not_now_selected", reported on the "booking" page, no params.
 */
package analytics2

import app.analytics.AnalyticsEvent

object GooglePayNotNowSelectedEvent : AnalyticsEvent(
    eventName = "google_pay_not_now_selected",
    pageName = "booking"
)
