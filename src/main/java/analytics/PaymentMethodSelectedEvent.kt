/*
 * Singleton analytics event payment_method_selected, attributed to the payment_methods screen
 * name.
 */
package analytics

import app.analytics.AnalyticsEvent

object PaymentMethodSelectedEvent : AnalyticsEvent(
    name = "payment_method_selected",
    screenName = "payment_methods"
)
