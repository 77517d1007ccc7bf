/*
 * Analytics event "delivery_form_prebook_confirmation_succeeded", on the "delivery_form" page, no
 * params.
 */
package analytics2

import app.analytics.AnalyticsEvent

object DeliveryFormPrebookConfirmationSucceededEvent : AnalyticsEvent(
    eventName = "delivery_form_prebook_confirmation_succeeded",
    pageName = "delivery_form"
)
