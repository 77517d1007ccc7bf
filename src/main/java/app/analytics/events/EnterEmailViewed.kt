/*
 * Singleton analytics event for viewing email entry, paired with enter_email.
 */
package app.analytics.events

import app.analytics.AnalyticsEvent

object EnterEmailViewed : AnalyticsEvent("enter_email_viewed", "enter_email")
