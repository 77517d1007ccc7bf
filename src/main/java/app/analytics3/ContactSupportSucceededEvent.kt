/*
 * Defines one shared event: contact_support_succeeded under the driver_on_the_way_to_pickup
 * category.
 */
package app.analytics3

import app.analytics.AnalyticsEvent

object ContactSupportSucceededEvent : AnalyticsEvent(
    action = "contact_support_succeeded",
    category = "driver_on_the_way_to_pickup"
)
