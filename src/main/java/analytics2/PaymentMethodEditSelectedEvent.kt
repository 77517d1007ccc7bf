/*
 * Analytics event "payment_method_edit_selected", reported on the "delivery_form" page, no params.
 */
package analytics2

import app.analytics.AnalyticsEvent

object PaymentMethodEditSelectedEvent : AnalyticsEvent(
    eventName = "payment_method_edit_selected",
    pageName = "delivery_form"
)
