/*
 * Singleton analytics event reporting add_promo_code_selected under the promo_code_dashboard node.
 */
package analytics

import app.analytics.AnalyticsEvent

object AddPromoCodeSelectedEvent : AnalyticsEvent(
    name = "add_promo_code_selected",
    nodeId = "promo_code_dashboard"
)
