/*
 * Declares a single shared analytics event named deep_link_opened.
 */
package app.deeplink

import app.analytics.AnalyticsEvent

object DeepLinkOpenedEvent : AnalyticsEvent("deep_link_opened", "")
