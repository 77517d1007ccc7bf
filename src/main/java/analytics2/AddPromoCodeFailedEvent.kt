/*
 * Analytics event "add_promo_code_failed", reported on the "promo_code_list" page, no params.
 */
package analytics2

import app.analytics.AnalyticsEvent

object AddPromoCodeFailedEvent : AnalyticsEvent(
    eventName = "add_promo_code_failed",
    pageName = "promo_code_list"
)
