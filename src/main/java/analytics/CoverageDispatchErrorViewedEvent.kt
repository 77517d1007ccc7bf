/*
 * Singleton analytics event for the coverage dispatch error shown in booking details.
 */
package analytics

import app.analytics.AnalyticsEvent

object CoverageDispatchErrorViewedEvent : AnalyticsEvent(
    name = "coverage_dispatch_error_viewed",
    nodeId = "booking_history_details"
)
