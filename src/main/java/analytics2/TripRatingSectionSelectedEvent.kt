/*
 * Analytics event "trip_rating_section_selected", reported on the "pickup" page, no params.
 */
package analytics2

import app.analytics.AnalyticsEvent

object TripRatingSectionSelectedEvent : AnalyticsEvent(
    eventName = "trip_rating_section_selected",
    pageName = "pickup"
)
