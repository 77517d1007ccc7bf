/*
 * Analytics event "pair_pay_search_driver_failed", reported on the "pair_pay_search_driver" page.
 */
package analytics2

import app.analytics.AnalyticsEvent

object PairPaySearchDriverFailedEvent : AnalyticsEvent(
    eventName = "pair_pay_search_driver_failed",
    pageName = "pair_pay_search_driver"
)
