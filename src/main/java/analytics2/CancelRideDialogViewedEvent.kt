/*
 * Analytics event "cancel_ride_dialog_viewed", reported on the "booking" page, no params.
 */
package analytics2

import app.analytics.AnalyticsEvent

object CancelRideDialogViewedEvent : AnalyticsEvent(
    eventName = "cancel_ride_dialog_viewed",
    pageName = "booking"
)
