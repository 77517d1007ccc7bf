/*
 * Analytics event "pickup_destination_viewed", reported on the "pickup_destination" page, no
 * params.
 */
package analytics2

import app.analytics.AnalyticsEvent

object PickupDestinationViewedEvent : AnalyticsEvent(
    eventName = "pickup_destination_viewed",
    pageName = "pickup_destination"
)
