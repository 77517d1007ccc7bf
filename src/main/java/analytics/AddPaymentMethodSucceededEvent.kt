/*
 * Singleton analytics event reporting a successful payment-method add on its screen.
 */
package analytics

import app.analytics.AnalyticsEvent

object AddPaymentMethodSucceededEvent : AnalyticsEvent(
    name = "add_payment_method_succeeded",
    nodeId = "add_payment_method"
)
