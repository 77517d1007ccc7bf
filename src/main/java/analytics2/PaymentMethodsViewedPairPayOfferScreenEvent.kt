/*
 * "payment_methods_viewed" on "pair_pay_offer_screen"; OfferViewModel sends it from resetState.
 */
package analytics2

import app.analytics.AnalyticsEvent

object PaymentMethodsViewedPairPayOfferScreenEvent : AnalyticsEvent(
    eventName = "payment_methods_viewed",
    pageName = "pair_pay_offer_screen"
)
