/*
 * Singleton analytics event for a deleted payment method, tagged with payment_methods node.
 */
package analytics

import app.analytics.AnalyticsEvent

object PaymentMethodDeletedEvent : AnalyticsEvent(
    name = "payment_method_deleted",
    nodeId = "payment_methods"
)
