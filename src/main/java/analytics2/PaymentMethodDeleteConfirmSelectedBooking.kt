/*
 * Declares the one payment_method_delete_confirm_selected analytics event, with page name booking.
 */
package analytics2

import app.analytics.AnalyticsEvent

object PaymentMethodDeleteConfirmSelectedBooking : AnalyticsEvent(
    eventName = "payment_method_delete_confirm_selected",
    pageName = "booking"
)
