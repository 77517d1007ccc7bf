/*
 * Singleton analytics event for selecting payment method deletion, on screen payment_methods.
 */
package analytics

import app.analytics.AnalyticsEvent

object PaymentMethodDeleteSelectedEvent : AnalyticsEvent(
    name = "payment_method_delete_selected",
    screenName = "payment_methods"
)
