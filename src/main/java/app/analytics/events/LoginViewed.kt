/*
 * Singleton analytics event for viewing login, paired with login.
 */
package app.analytics.events

import app.analytics.AnalyticsEvent

object LoginViewed : AnalyticsEvent("login_viewed", "login")
