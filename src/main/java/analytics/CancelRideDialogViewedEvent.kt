/*
 * Singleton analytics event for the cancel-ride dialog shown in booking details.
 */
package analytics

import app.analytics.AnalyticsEvent

object CancelRideDialogViewedEvent : AnalyticsEvent(
    name = "cancel_ride_dialog_viewed",
    nodeId = "booking_history_details"
)
