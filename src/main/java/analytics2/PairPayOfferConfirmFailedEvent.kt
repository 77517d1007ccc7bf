/*
 * Analytics event "pair_pay_offer_confirm_failed", reported on the "pair_pay_offer_screen" page.
 */
package analytics2

import app.analytics.AnalyticsEvent

object PairPayOfferConfirmFailedEvent : AnalyticsEvent(
    eventName = "pair_pay_offer_confirm_failed",
    pageName = "pair_pay_offer_screen"
)
