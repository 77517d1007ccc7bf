/*
 * Defines one shared event: action ride_tip_saved, category ride_tip, single instance.
 */
package app.analytics3

import app.analytics.AnalyticsEvent

object RideTipSavedEvent : AnalyticsEvent(
    action = "ride_tip_saved",
    category = "ride_tip"
)
