/*
 * Declares the one select_recent_location analytics event, with page name pickup_destination.
 */
package analytics2

import app.analytics.AnalyticsEvent

object SelectRecentLocationEvent : AnalyticsEvent(
    eventName = "select_recent_location",
    pageName = "pickup_destination"
)
