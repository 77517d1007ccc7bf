/*
 * Analytics event "cancellation_option_viewed", reported on the "prebooking_confirmation" page, no
 * params.
 */
package analytics2

import app.analytics.AnalyticsEvent

object CancellationOptionViewedEvent : AnalyticsEvent(
    eventName = "cancellation_option_viewed",
    pageName = "prebooking_confirmation"
)
