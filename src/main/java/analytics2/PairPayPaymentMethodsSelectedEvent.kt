/*
 * Analytics event "pair_pay_payment_methods_selected"; OfferViewModel sends it from
 * clearSelection.
 */
package analytics2

import app.analytics.AnalyticsEvent

object PairPayPaymentMethodsSelectedEvent : AnalyticsEvent(
    eventName = "pair_pay_payment_methods_selected",
    pageName = "pair_pay_offer_screen"
)
