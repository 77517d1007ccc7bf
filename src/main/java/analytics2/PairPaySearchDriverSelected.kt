/*
 * Declares the one pair_pay_search_driver_selected analytics event, with page name
 * pair_pay_search_driver.
 */
package analytics2

import app.analytics.AnalyticsEvent

object PairPaySearchDriverSelected : AnalyticsEvent(
    eventName = "pair_pay_search_driver_selected",
    pageName = "pair_pay_search_driver"
)
