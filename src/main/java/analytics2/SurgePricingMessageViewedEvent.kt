/*
 * Analytics event "surge_pricing_message_viewed", reported on the "booking" page, no params.
 */
package analytics2

import app.analytics.AnalyticsEvent

object SurgePricingMessageViewedEvent : AnalyticsEvent(
    eventName = "surge_pricing_message_viewed",
    pageName = "booking"
)
