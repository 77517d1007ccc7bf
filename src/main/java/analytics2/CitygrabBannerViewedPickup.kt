/*
 * Declares the one citygrab_banner_viewed analytics event, with page name pickup.
 */
package analytics2

import app.analytics.AnalyticsEvent

object CitygrabBannerViewedPickup : AnalyticsEvent(
    eventName = "citygrab_banner_viewed",
    pageName = "pickup"
)
