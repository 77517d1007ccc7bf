/*
 * Declares the one delivery_form_confirmation_selected analytics event, with page name
 * delivery_form.
 */
package analytics2

import app.analytics.AnalyticsEvent

object DeliveryFormConfirmationSelected : AnalyticsEvent(
    eventName = "delivery_form_confirmation_selected",
    pageName = "delivery_form"
)
