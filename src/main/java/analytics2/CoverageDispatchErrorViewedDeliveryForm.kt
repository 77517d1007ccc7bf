/*
 * Declares the one coverage_dispatch_error_viewed analytics event, with page name delivery_form.
 */
package analytics2

import app.analytics.AnalyticsEvent

object CoverageDispatchErrorViewedDeliveryForm : AnalyticsEvent(
    eventName = "coverage_dispatch_error_viewed",
    pageName = "delivery_form"
)
