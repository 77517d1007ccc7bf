/*
 * Analytics event "delivery_form_viewed", reported on the "delivery_form" page, no params.
 */
package analytics2

import app.analytics.AnalyticsEvent

object DeliveryFormViewedEvent : AnalyticsEvent(
    eventName = "delivery_form_viewed",
    pageName = "delivery_form"
)
