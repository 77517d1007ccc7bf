/*
 * Analytics event "pair_pay_offer_screen_viewed", reported on the "pair_pay_offer_screen" page.
 */
package analytics2

import app.analytics.AnalyticsEvent

object PairPayOfferScreenViewedEvent : AnalyticsEvent(
    eventName = "pair_pay_offer_screen_viewed",
    pageName = "pair_pay_offer_screen"
)
