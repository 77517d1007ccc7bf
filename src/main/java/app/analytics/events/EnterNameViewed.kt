/*
 * Singleton analytics event for viewing name entry, paired with enter_name.
 */
package app.analytics.events

import app.analytics.AnalyticsEvent

object EnterNameViewed : AnalyticsEvent("enter_name_viewed", "enter_name")
