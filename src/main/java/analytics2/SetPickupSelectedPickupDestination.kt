/*
 * Declares the one set_pickup_selected analytics event, with page name pickup_destination.
 */
package analytics2

import app.analytics.AnalyticsEvent

object SetPickupSelectedPickupDestination : AnalyticsEvent(
    eventName = "set_pickup_selected",
    pageName = "pickup_destination"
)
