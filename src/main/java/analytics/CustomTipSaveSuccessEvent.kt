/*
 * Singleton analytics event recording a successful custom tip save on screen custom_tip.
 */
package analytics

import app.analytics.AnalyticsEvent

object CustomTipSaveSuccessEvent : AnalyticsEvent(
    name = "custom_tip_save_success",
    screenName = "custom_tip"
)
