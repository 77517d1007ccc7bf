/*
 * Analytics event "pair_pay_offer_confirm_selected", reported on the "pair_pay_offer_screen" page.
 */
package analytics2

import app.analytics.AnalyticsEvent

object PairPayOfferConfirmSelectedEvent : AnalyticsEvent(
    eventName = "pair_pay_offer_confirm_selected",
    pageName = "pair_pay_offer_screen"
)
