/*
 * Analytics event "booking_custom_fields_viewed", reported on the "booking" page, no params.
 */
package analytics2

import app.analytics.AnalyticsEvent

object BookingCustomFieldsViewedEvent : AnalyticsEvent(
    eventName = "booking_custom_fields_viewed",
    pageName = "booking"
)
