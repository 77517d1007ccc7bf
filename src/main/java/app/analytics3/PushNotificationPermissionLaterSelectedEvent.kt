/*
 * Defines one shared event: push_notification_permission_later_selected under the search_driver
 * category.
 */
package app.analytics3

import app.analytics.AnalyticsEvent

object PushNotificationPermissionLaterSelectedEvent : AnalyticsEvent(
    action = "push_notification_permission_later_selected",
    category = "search_driver"
)
