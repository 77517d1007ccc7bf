/*
 * Analytics event "delivery_form_prebook_confirmation_selected", on the "delivery_form" page, no
 * params.
 */
package analytics2

import app.analytics.AnalyticsEvent

object DeliveryFormPrebookConfirmationSelectedEvent : AnalyticsEvent(
    eventName = "delivery_form_prebook_confirmation_selected",
    pageName = "delivery_form"
)
