/*
 * Analytics event "pair_pay_dismiss_prompt_cancel_selected", on the "pair_pay_offer_screen" page.
 */
package analytics2

import app.analytics.AnalyticsEvent

object PairPayDismissPromptCancelSelectedEvent : AnalyticsEvent(
    eventName = "pair_pay_dismiss_prompt_cancel_selected",
    pageName = "pair_pay_offer_screen"
)
