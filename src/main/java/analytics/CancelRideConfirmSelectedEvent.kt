/*
 * Singleton analytics event for confirming a ride cancellation in booking details.
 */
package analytics

import app.analytics.AnalyticsEvent

object CancelRideConfirmSelectedEvent : AnalyticsEvent(
    name = "cancel_ride_confirm_selected",
    nodeId = "booking_history_details"
)
