/*
 * Declares the one pair_pay_code_validation_selected analytics event, with page name
 * pair_pay_code_validation.
 */
package analytics2

import app.analytics.AnalyticsEvent

object PairPayCodeValidationSelected : AnalyticsEvent(
    eventName = "pair_pay_code_validation_selected",
    pageName = "pair_pay_code_validation"
)
