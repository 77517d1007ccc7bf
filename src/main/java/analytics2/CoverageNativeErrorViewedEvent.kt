/*
 * Analytics event "coverage_native_error_viewed", reported on the "delivery_form" page, no params.
 */
package analytics2

import app.analytics.AnalyticsEvent

object CoverageNativeErrorViewedEvent : AnalyticsEvent(
    eventName = "coverage_native_error_viewed",
    pageName = "delivery_form"
)
