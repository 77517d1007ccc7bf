/*
 * Declares the one pair_pay_search_driver_viewed analytics event, with page name
 * pair_pay_search_driver.
 */
package analytics2

import app.analytics.AnalyticsEvent

object PairPaySearchDriverViewed : AnalyticsEvent(
    eventName = "pair_pay_search_driver_viewed",
    pageName = "pair_pay_search_driver"
)
