/*
 * Declares the one pair_pay_destination_screen_viewed analytics event, with page name
 * pair_pay_destination_screen.
 */
package analytics2

import app.analytics.AnalyticsEvent

object PairPayDestinationScreenViewed : AnalyticsEvent(
    eventName = "pair_pay_destination_screen_viewed",
    pageName = "pair_pay_destination_screen"
)
