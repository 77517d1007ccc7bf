/*
 * Analytics event "cancel_ride_confirm_selected", reported on the "booking" page, no params.
 */
package analytics2

import app.analytics.AnalyticsEvent

object CancelRideConfirmSelectedEvent : AnalyticsEvent(
    eventName = "cancel_ride_confirm_selected",
    pageName = "booking"
)
