/*
 * Analytics event "payment_method_delete_selected", reported on the "delivery_form" page, no
 * params.
 */
package analytics2

import app.analytics.AnalyticsEvent

object PaymentMethodDeleteSelectedEvent : AnalyticsEvent(
    eventName = "payment_method_delete_selected",
    pageName = "delivery_form"
)
