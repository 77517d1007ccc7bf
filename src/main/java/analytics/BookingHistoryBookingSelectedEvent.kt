/*
 * Singleton analytics event for picking a booking from the booking history list.
 */
package analytics

import app.analytics.AnalyticsEvent

object BookingHistoryBookingSelectedEvent : AnalyticsEvent(
    name = "booking_history_booking_selected",
    nodeId = "booking_history"
)
