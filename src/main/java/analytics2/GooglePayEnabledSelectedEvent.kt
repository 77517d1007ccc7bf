/*
 * Analytics event "google_pay_enabled_selected", reported on the "booking" page, no params.
 */
package analytics2

import app.analytics.AnalyticsEvent

object GooglePayEnabledSelectedEvent : AnalyticsEvent(
    eventName = "google_pay_enabled_selected",
    pageName = "booking"
)
