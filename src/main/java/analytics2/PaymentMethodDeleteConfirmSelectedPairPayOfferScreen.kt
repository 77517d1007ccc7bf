/*
 * Declares the payment_method_delete_confirm_selected event again, this time with page name
 * pair_pay_offer_screen.
 */
package analytics2

import app.analytics.AnalyticsEvent

object PaymentMethodDeleteConfirmSelectedPairPayOfferScreen : AnalyticsEvent(
    eventName = "payment_method_delete_confirm_selected",
    pageName = "pair_pay_offer_screen"
)
