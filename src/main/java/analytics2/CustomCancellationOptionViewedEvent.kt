/*
 * Analytics event "custom_cancellation_option_viewed", on the "prebooking_confirmation" page, no
 * params.
 */
package analytics2

import app.analytics.AnalyticsEvent

object CustomCancellationOptionViewedEvent : AnalyticsEvent(
    eventName = "custom_cancellation_option_viewed",
    pageName = "prebooking_confirmation"
)
