/*
 * Singleton analytics event reporting a failed payment-method add on its screen.
 */
package analytics

import app.analytics.AnalyticsEvent

object AddPaymentMethodFailedEvent : AnalyticsEvent(
    name = "add_payment_method_failed",
    nodeId = "add_payment_method"
)
