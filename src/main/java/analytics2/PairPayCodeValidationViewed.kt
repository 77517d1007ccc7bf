/*
 * Declares the one pair_pay_code_validation_viewed analytics event, with page name
 * pair_pay_code_validation.
 */
package analytics2

import app.analytics.AnalyticsEvent

object PairPayCodeValidationViewed : AnalyticsEvent(
    eventName = "pair_pay_code_validation_viewed",
    pageName = "pair_pay_code_validation"
)
