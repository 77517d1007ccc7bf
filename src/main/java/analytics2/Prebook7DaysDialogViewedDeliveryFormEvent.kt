/*
 * "prebook_7days_dialog_viewed" on "delivery_form"; the booking variant shares the name.
 */
package analytics2

import app.analytics.AnalyticsEvent

object Prebook7DaysDialogViewedDeliveryFormEvent : AnalyticsEvent(
    eventName = "prebook_7days_dialog_viewed",
    pageName = "delivery_form"
)
