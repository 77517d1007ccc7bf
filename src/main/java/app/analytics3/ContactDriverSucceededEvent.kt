/*
 * Defines one shared event: contact_driver_succeeded under the driver_on_the_way_to_pickup
 * category.
 */
package app.analytics3

import app.analytics.AnalyticsEvent

object ContactDriverSucceededEvent : AnalyticsEvent(
    action = "contact_driver_succeeded",
    category = "driver_on_the_way_to_pickup"
)
