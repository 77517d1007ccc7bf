/*
 * Singleton analytics event reporting a successful promo code add on its dashboard.
 */
package analytics

import app.analytics.AnalyticsEvent

object AddPromoCodeSucceededEvent : AnalyticsEvent(
    name = "add_promo_code_succeeded",
    nodeId = "promo_code_dashboard"
)
