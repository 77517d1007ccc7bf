/*
 * Analytics event "pair_pay_offer_confirm_succeeded", reported on the "pair_pay_offer_screen"
 * page.
 */
package analytics2

import app.analytics.AnalyticsEvent

object PairPayOfferConfirmSucceededEvent : AnalyticsEvent(
    eventName = "pair_pay_offer_confirm_succeeded",
    pageName = "pair_pay_offer_screen"
)
