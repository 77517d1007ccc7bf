/*
 * Analytics event "coverage_dispatch_error_viewed", reported on the "booking" page, no params.
 */
package analytics2

import app.analytics.AnalyticsEvent

object CoverageDispatchErrorViewedEvent : AnalyticsEvent(
    eventName = "coverage_dispatch_error_viewed",
    pageName = "booking"
)
