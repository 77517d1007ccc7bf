/*
 * Singleton analytics event for confirming payment method deletion on screen payment_methods.
 */
package analytics

import app.analytics.AnalyticsEvent

object PaymentMethodDeleteConfirmSelectedEvent : AnalyticsEvent(
    name = "payment_method_delete_confirm_selected",
    screenName = "payment_methods"
)
