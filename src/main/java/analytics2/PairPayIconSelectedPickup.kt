/*
 * Declares the one pair_pay_icon_selected analytics event, with page name pickup.
 */
package analytics2

import app.analytics.AnalyticsEvent

object PairPayIconSelectedPickup : AnalyticsEvent(
    eventName = "pair_pay_icon_selected",
    pageName = "pickup"
)
