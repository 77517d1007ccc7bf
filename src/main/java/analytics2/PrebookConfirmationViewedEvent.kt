/*
 * Analytics event "prebook_confirmation_viewed", reported on the "booking" page, no params.
 */
package analytics2

import app.analytics.AnalyticsEvent

object PrebookConfirmationViewedEvent : AnalyticsEvent(
    eventName = "prebook_confirmation_viewed",
    pageName = "booking"
)
