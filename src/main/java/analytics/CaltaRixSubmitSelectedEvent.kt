package analytics

import app.analytics.AnalyticsEvent

/**
 * Flight tracker submitted from booking_history_details, after CaltaRixViewedEvent.
 */
object CaltaRixSubmitSelectedEvent : AnalyticsEvent(
    name = "flight_tracker_submit_selected",
    nodeId = "booking_history_details"
)
