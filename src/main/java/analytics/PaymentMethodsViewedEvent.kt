/*
 * Singleton analytics event for viewing payment methods, with screen name payment_methods.
 */
package analytics

import app.analytics.AnalyticsEvent

object PaymentMethodsViewedEvent : AnalyticsEvent(
    name = "payment_methods_viewed",
    screenName = "payment_methods"
)
