/*
 * Analytics event "pair_pay_dismiss_prompt_viewed", reported on the "pair_pay_offer_screen" page.
 */
package analytics2

import app.analytics.AnalyticsEvent

object PairPayDismissPromptViewedEvent : AnalyticsEvent(
    eventName = "pair_pay_dismiss_prompt_viewed",
    pageName = "pair_pay_offer_screen"
)
