/*
 * Declares the one payment_method_delete_selected analytics event, with page name booking.
 */
package analytics2

import app.analytics.AnalyticsEvent

object PaymentMethodDeleteSelectedBooking : AnalyticsEvent(
    eventName = "payment_method_delete_selected",
    pageName = "booking"
)
