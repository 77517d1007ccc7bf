/*
 * Declares the one citygrab_banner_selected analytics event, with page name pickup.
 */
package analytics2

import app.analytics.AnalyticsEvent

object CitygrabBannerSelectedPickup : AnalyticsEvent(
    eventName = "citygrab_banner_selected",
    pageName = "pickup"
)
