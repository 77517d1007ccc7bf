/*
 * Defines one shared event: contact_support_selected under the driver_on_the_way_to_pickup
 * category.
 */
package app.analytics3

import app.analytics.AnalyticsEvent

object ContactSupportSelectedEvent : AnalyticsEvent(
    action = "contact_support_selected",
    category = "driver_on_the_way_to_pickup"
)
