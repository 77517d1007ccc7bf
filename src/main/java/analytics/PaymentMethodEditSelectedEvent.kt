/*
 * Singleton analytics event for choosing to edit a payment method from its list.
 */
package analytics

import app.analytics.AnalyticsEvent

object PaymentMethodEditSelectedEvent : AnalyticsEvent(
    name = "payment_method_edit_selected",
    nodeId = "payment_methods"
)
