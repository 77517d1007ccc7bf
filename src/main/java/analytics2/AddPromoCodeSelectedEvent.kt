/*
 * Analytics event "add_promo_code_selected", reported on the "promo_code_list" page, no params.
 */
package analytics2

import app.analytics.AnalyticsEvent

object AddPromoCodeSelectedEvent : AnalyticsEvent(
    eventName = "add_promo_code_selected",
    pageName = "promo_code_list"
)
