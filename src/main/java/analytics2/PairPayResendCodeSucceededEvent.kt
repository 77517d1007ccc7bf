/*
 * Analytics event "pair_pay_resend_code_succeeded", reported on the "pair_pay_code_validation"
 * page.
 */
package analytics2

import app.analytics.AnalyticsEvent

object PairPayResendCodeSucceededEvent : AnalyticsEvent(
    eventName = "pair_pay_resend_code_succeeded",
    pageName = "pair_pay_code_validation"
)
