/*
 * Declares the one payment_method_delete_selected analytics event, with page name
 * pair_pay_offer_screen.
 */
package analytics2

import app.analytics.AnalyticsEvent

object PaymentMethodDeleteSelectedPairPayOfferScreen : AnalyticsEvent(
    eventName = "payment_method_delete_selected",
    pageName = "pair_pay_offer_screen"
)
