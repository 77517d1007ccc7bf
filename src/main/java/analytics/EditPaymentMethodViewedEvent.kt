/*
 * Singleton analytics event reporting that the edit-payment-method screen was viewed.
 */
package analytics

import app.analytics.AnalyticsEvent

object EditPaymentMethodViewedEvent : AnalyticsEvent(
    name = "edit_payment_method_viewed",
    nodeId = "edit_payment_method"
)
