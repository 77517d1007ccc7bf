/*
 * Singleton analytics event for selecting custom tip save, tied to screen custom_tip.
 */
package analytics

import app.analytics.AnalyticsEvent

object CustomTipSaveSelectedEvent : AnalyticsEvent(
    name = "custom_tip_save_selected",
    screenName = "custom_tip"
)
