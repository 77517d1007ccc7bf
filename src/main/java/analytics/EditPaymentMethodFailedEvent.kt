/*
 * Singleton analytics event reporting a failed edit on the edit-payment-method screen.
 */
package analytics

import app.analytics.AnalyticsEvent

object EditPaymentMethodFailedEvent : AnalyticsEvent(
    name = "edit_payment_method_failed",
    nodeId = "edit_payment_method"
)
