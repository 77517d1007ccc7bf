/*
 * Analytics event "pair_pay_resend_code_failed", reported on the "pair_pay_code_validation" page.
 */
package analytics2

import app.analytics.AnalyticsEvent

object PairPayResendCodeFailedEvent : AnalyticsEvent(
    eventName = "pair_pay_resend_code_failed",
    pageName = "pair_pay_code_validation"
)
