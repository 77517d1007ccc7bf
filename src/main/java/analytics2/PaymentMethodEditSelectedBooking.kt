/*
 * Declares the one payment_method_edit_selected analytics event, with page name booking.
 */
package analytics2

import app.analytics.AnalyticsEvent

object PaymentMethodEditSelectedBooking : AnalyticsEvent(
    eventName = "payment_method_edit_selected",
    pageName = "booking"
)
