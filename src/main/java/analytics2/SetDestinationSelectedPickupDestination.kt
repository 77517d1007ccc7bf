/*
 * Declares the one set_destination_selected analytics event, with page name pickup_destination.
 */
package analytics2

import app.analytics.AnalyticsEvent

object SetDestinationSelectedPickupDestination : AnalyticsEvent(
    eventName = "set_destination_selected",
    pageName = "pickup_destination"
)
