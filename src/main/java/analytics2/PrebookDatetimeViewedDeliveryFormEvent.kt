/*
 * "prebook_datetime_viewed" on "delivery_form"; the booking variant shares the name.
 */
package analytics2

import app.analytics.AnalyticsEvent

object PrebookDatetimeViewedDeliveryFormEvent : AnalyticsEvent(
    eventName = "prebook_datetime_viewed",
    pageName = "delivery_form"
)
