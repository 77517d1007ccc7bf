/*
 * Singleton analytics event for a failed calendar add in booking details.
 */
package analytics

import app.analytics.AnalyticsEvent

object AddCalendarFailedEvent : AnalyticsEvent(
    name = "add_calendar_failed",
    nodeId = "booking_history_details"
)
