/*
 * Declares the one delivery_form_confirmation_succeeded analytics event, with page name
 * delivery_form.
 */
package analytics2

import app.analytics.AnalyticsEvent

object DeliveryFormConfirmationSucceeded : AnalyticsEvent(
    eventName = "delivery_form_confirmation_succeeded",
    pageName = "delivery_form"
)
