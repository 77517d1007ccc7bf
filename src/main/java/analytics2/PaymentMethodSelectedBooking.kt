/*
 * Declares the one payment_method_selected analytics event, with page name booking.
 */
package analytics2

import app.analytics.AnalyticsEvent

object PaymentMethodSelectedBooking : AnalyticsEvent(
    eventName = "payment_method_selected",
    pageName = "booking"
)
