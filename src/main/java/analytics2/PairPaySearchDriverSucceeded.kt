/*
 * Declares the one pair_pay_search_driver_succeeded analytics event, with page name
 * pair_pay_search_driver.
 */
package analytics2

import app.analytics.AnalyticsEvent

object PairPaySearchDriverSucceeded : AnalyticsEvent(
    eventName = "pair_pay_search_driver_succeeded",
    pageName = "pair_pay_search_driver"
)
