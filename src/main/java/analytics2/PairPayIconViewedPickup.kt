/*
 * Declares the one pair_pay_icon_viewed analytics event, with page name pickup.
 */
package analytics2

import app.analytics.AnalyticsEvent

object PairPayIconViewedPickup : AnalyticsEvent(
    eventName = "pair_pay_icon_viewed",
    pageName = "pickup"
)
