/*
 * Analytics event "pair_pay_dismiss_prompt_confirm_selected", on the "pair_pay_offer_screen" page.
 */
package analytics2

import app.analytics.AnalyticsEvent

object PairPayDismissPromptConfirmSelectedEvent : AnalyticsEvent(
    eventName = "pair_pay_dismiss_prompt_confirm_selected",
    pageName = "pair_pay_offer_screen"
)
