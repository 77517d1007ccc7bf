/*
 * "payment_methods_viewed" on "delivery_form"; the pair pay variant shares the name.
 */
package analytics2

import app.analytics.AnalyticsEvent

object PaymentMethodsViewedDeliveryFormEvent : AnalyticsEvent(
    eventName = "payment_methods_viewed",
    pageName = "delivery_form"
)
