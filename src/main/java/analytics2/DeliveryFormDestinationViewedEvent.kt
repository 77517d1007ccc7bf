/*
 * Analytics event "delivery_form_destination_viewed", reported on the "delivery_form" page, no
 * params.
 */
package analytics2

import app.analytics.AnalyticsEvent

object DeliveryFormDestinationViewedEvent : AnalyticsEvent(
    eventName = "delivery_form_destination_viewed",
    pageName = "delivery_form"
)
