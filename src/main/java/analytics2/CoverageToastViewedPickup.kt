/*
 * Declares the one coverage_toast_viewed analytics event, with page name pickup.
 */
package analytics2

import app.analytics.AnalyticsEvent

object CoverageToastViewedPickup : AnalyticsEvent(
    eventName = "coverage_toast_viewed",
    pageName = "pickup"
)
