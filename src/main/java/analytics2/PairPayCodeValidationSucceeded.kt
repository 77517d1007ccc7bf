/*
 * Declares the one pair_pay_code_validation_succeeded analytics event, with page name
 * pair_pay_code_validation.
 */
package analytics2

import app.analytics.AnalyticsEvent

object PairPayCodeValidationSucceeded : AnalyticsEvent(
    eventName = "pair_pay_code_validation_succeeded",
    pageName = "pair_pay_code_validation"
)
