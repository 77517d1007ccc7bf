/*
 * Defines one shared event: action contact_support_failed, category driver_on_the_way_to_pickup.
 */
package app.analytics3

import app.analytics.AnalyticsEvent

object ContactSupportFailedEvent : AnalyticsEvent(
    action = "contact_support_failed",
    category = "driver_on_the_way_to_pickup"
)
