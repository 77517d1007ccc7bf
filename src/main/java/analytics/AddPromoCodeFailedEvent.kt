/*
 * Singleton analytics event reporting a failed promo code add on its dashboard.
 */
package analytics

import app.analytics.AnalyticsEvent

object AddPromoCodeFailedEvent : AnalyticsEvent(
    name = "add_promo_code_failed",
    nodeId = "promo_code_dashboard"
)
