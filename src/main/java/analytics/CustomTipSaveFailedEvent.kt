/*
 * Singleton analytics event recording a failed custom tip save, on the custom_tip screen.
 */
package analytics

import app.analytics.AnalyticsEvent

object CustomTipSaveFailedEvent : AnalyticsEvent(
    name = "custom_tip_save_failed",
    screenName = "custom_tip"
)
