/*
 * Analytics event "delivery_form_prebook_confirmation_failed", on the "delivery_form" page, no
 * params.
 */
package analytics2

import app.analytics.AnalyticsEvent

object DeliveryFormPrebookConfirmationFailedEvent : AnalyticsEvent(
    eventName = "delivery_form_prebook_confirmation_failed",
    pageName = "delivery_form"
)
