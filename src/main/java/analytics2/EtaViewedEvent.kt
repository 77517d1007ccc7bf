/*
 * Analytics event "eta_viewed", reported on the "pickup" page, with no params.
 */
package analytics2

import app.analytics.AnalyticsEvent

object EtaViewedEvent : AnalyticsEvent(
    eventName = "eta_viewed",
    pageName = "pickup"
)
