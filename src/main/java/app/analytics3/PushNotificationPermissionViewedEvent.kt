/*
 * Defines one shared event: push_notification_permission_viewed under the search_driver category.
 */
package app.analytics3

import app.analytics.AnalyticsEvent

object PushNotificationPermissionViewedEvent : AnalyticsEvent(
    action = "push_notification_permission_viewed",
    category = "search_driver"
)
