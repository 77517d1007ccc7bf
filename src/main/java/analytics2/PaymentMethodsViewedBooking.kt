/*
 * Declares the one payment_methods_viewed analytics event, with page name booking.
 */
package analytics2

import app.analytics.AnalyticsEvent

object PaymentMethodsViewedBooking : AnalyticsEvent(
    eventName = "payment_methods_viewed",
    pageName = "booking"
)
