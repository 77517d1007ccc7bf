/*
 * Defines one shared event: push_notification_permission_allow_selected under the search_driver
 * category.
 */
package app.analytics3

import app.analytics.AnalyticsEvent

object PushNotificationPermissionAllowSelectedEvent : AnalyticsEvent(
    action = "push_notification_permission_allow_selected",
    category = "search_driver"
)
