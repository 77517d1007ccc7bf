/*
 * Declares the one set_destination_selected analytics event, with page name pickup.
 */
package analytics2

import app.analytics.AnalyticsEvent

object SetDestinationSelectedPickup : AnalyticsEvent(
    eventName = "set_destination_selected",
    pageName = "pickup"
)
