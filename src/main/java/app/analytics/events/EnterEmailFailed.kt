/*
 * Singleton analytics event for a failed email entry, paired with enter_email.
 */
package app.analytics.events

import app.analytics.AnalyticsEvent

object EnterEmailFailed : AnalyticsEvent("enter_email_failed", "enter_email")
