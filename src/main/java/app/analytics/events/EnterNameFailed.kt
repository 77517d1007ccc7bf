/*
 * Singleton analytics event for a failed name entry, paired with enter_name.
 */
package app.analytics.events

import app.analytics.AnalyticsEvent

object EnterNameFailed : AnalyticsEvent("enter_name_failed", "enter_name")
