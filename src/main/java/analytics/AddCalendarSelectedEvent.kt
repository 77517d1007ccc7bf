/*
 * Singleton analytics event for choosing add-to-calendar in booking history details.
 */
package analytics

import app.analytics.AnalyticsEvent

object AddCalendarSelectedEvent : AnalyticsEvent(
    name = "add_calendar_selected",
    nodeId = "booking_history_details"
)
