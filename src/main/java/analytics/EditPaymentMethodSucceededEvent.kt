/*
 * Singleton analytics event reporting a successful edit on the edit-payment-method screen.
 */
package analytics

import app.analytics.AnalyticsEvent

object EditPaymentMethodSucceededEvent : AnalyticsEvent(
    name = "edit_payment_method_succeeded",
    nodeId = "edit_payment_method"
)
