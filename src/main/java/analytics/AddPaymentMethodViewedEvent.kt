/*
 * Singleton analytics event reporting that the add-payment-method screen was viewed.
 */
package analytics

import app.analytics.AnalyticsEvent

object AddPaymentMethodViewedEvent : AnalyticsEvent(
    name = "add_payment_method_viewed",
    nodeId = "add_payment_method"
)
