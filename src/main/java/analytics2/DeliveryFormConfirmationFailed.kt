/*
 * Declares the one delivery_form_confirmation_failed analytics event, with page name
 * delivery_form.
 */
package analytics2

import app.analytics.AnalyticsEvent

object DeliveryFormConfirmationFailed : AnalyticsEvent(
    eventName = "delivery_form_confirmation_failed",
    pageName = "delivery_form"
)
