/*
 * Defines one shared event: action ride_tip_viewed, category ride_tip, single instance.
 */
package app.analytics3

import app.analytics.AnalyticsEvent

object RideTipViewedEvent : AnalyticsEvent(
    action = "ride_tip_viewed",
    category = "ride_tip"
)
