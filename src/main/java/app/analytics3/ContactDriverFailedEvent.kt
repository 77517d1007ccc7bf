/*
 * Defines one shared event: action contact_driver_failed, category driver_on_the_way_to_pickup.
 */
package app.analytics3

import app.analytics.AnalyticsEvent

object ContactDriverFailedEvent : AnalyticsEvent(
    action = "contact_driver_failed",
    category = "driver_on_the_way_to_pickup"
)
