/*
 * Analytics event "payment_method_delete_confirm_selected", reported on the "delivery_form" page.
 */
package analytics2

import app.analytics.AnalyticsEvent

object PaymentMethodDeleteConfirmSelectedEvent : AnalyticsEvent(
    eventName = "payment_method_delete_confirm_selected",
    pageName = "delivery_form"
)
