/*
 * Declares the one delivery_banner_selected analytics event, with page name pickup.
 */
package analytics2

import app.analytics.AnalyticsEvent

object DeliveryBannerSelectedPickup : AnalyticsEvent(
    eventName = "delivery_banner_selected",
    pageName = "pickup"
)
