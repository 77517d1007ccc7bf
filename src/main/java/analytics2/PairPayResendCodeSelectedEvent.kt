/*
 * Analytics event "pair_pay_resend_code_selected", reported on the "pair_pay_code_validation"
 * page.
 */
package analytics2

import app.analytics.AnalyticsEvent

object PairPayResendCodeSelectedEvent : AnalyticsEvent(
    eventName = "pair_pay_resend_code_selected",
    pageName = "pair_pay_code_validation"
)
