/*
 * Singleton analytics event for viewing the promo codes dashboard, screen promo_code_dashboard.
 */
package analytics

import app.analytics.AnalyticsEvent

object PromoCodesDashboardViewedEvent : AnalyticsEvent(
    name = "promo_codes_dashboard_viewed",
    screenName = "promo_code_dashboard"
)
