/*
 * Analytics event "google_pay_enabled_failed", reported on the "booking" page, no params.
 */
package analytics2

import app.analytics.AnalyticsEvent

object GooglePayEnabledFailedEvent : AnalyticsEvent(
    eventName = "google_pay_enabled_failed",
    pageName = "booking"
)
