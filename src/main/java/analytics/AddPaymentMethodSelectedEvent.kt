/*
 * Singleton analytics event reporting add_payment_method_selected under the add_payment_method
 * node.
 */
package analytics

import app.analytics.AnalyticsEvent

object AddPaymentMethodSelectedEvent : AnalyticsEvent(
    name = "add_payment_method_selected",
    nodeId = "add_payment_method"
)
