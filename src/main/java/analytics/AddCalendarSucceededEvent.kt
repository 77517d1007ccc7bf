/*
 * Singleton analytics event for a successful calendar add in booking details.
 */
package analytics

import app.analytics.AnalyticsEvent

object AddCalendarSucceededEvent : AnalyticsEvent(
    name = "add_calendar_succeeded",
    nodeId = "booking_history_details"
)
