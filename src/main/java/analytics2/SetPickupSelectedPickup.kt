/*
 * Declares the one set_pickup_selected analytics event, with page name pickup.
 */
package analytics2

import app.analytics.AnalyticsEvent

object SetPickupSelectedPickup : AnalyticsEvent(
    eventName = "set_pickup_selected",
    pageName = "pickup"
)
