/*
 * Singleton analytics event for viewing the logout alert, also paired with login.
 */
package app.analytics.events

import app.analytics.AnalyticsEvent

object LogoutAlertViewed : AnalyticsEvent("logout_alert_viewed", "login")
