/*
 * Analytics event "delivery_form_pickup_viewed", reported on the "delivery_form" page, no params.
 */
package analytics2

import app.analytics.AnalyticsEvent

object DeliveryFormPickupViewedEvent : AnalyticsEvent(
    eventName = "delivery_form_pickup_viewed",
    pageName = "delivery_form"
)
