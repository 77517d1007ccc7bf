/*
 * Analytics event "pickup_viewed", reported on the "pickup" page, with no params.
 */
package analytics2

import app.analytics.AnalyticsEvent

object PickupViewedEvent : AnalyticsEvent(
    eventName = "pickup_viewed",
    pageName = "pickup"
)
