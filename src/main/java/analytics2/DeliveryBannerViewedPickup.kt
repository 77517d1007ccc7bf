/*
 * Declares the one delivery_banner_viewed analytics event, with page name pickup.
 */
package analytics2

import app.analytics.AnalyticsEvent

object DeliveryBannerViewedPickup : AnalyticsEvent(
    eventName = "delivery_banner_viewed",
    pageName = "pickup"
)
