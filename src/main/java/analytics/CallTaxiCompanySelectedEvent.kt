/*
 * Singleton analytics event for choosing to call the taxi company from side menu.
 */
package analytics

import app.analytics.AnalyticsEvent

object CallTaxiCompanySelectedEvent : AnalyticsEvent(
    name = "call_taxi_company_selected",
    nodeId = "side_menu"
)
