/*
 * Analytics event "google_pay_enabled_succeeded", reported on the "booking" page, no params.
 */
package analytics2

import app.analytics.AnalyticsEvent

object GooglePayEnabledSucceededEvent : AnalyticsEvent(
    eventName = "google_pay_enabled_succeeded",
    pageName = "booking"
)
