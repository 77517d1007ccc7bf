/*
 * Declares the one pair_pay_code_validation_failed analytics event, with page name
 * pair_pay_code_validation.
 */
package analytics2

import app.analytics.AnalyticsEvent

object PairPayCodeValidationFailed : AnalyticsEvent(
    eventName = "pair_pay_code_validation_failed",
    pageName = "pair_pay_code_validation"
)
