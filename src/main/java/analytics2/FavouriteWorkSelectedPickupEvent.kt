/*
 * "favourite_work_selected" on "pickup"; same event name as the "pickup_destination" variant.
 */
package analytics2

import app.analytics.AnalyticsEvent

object FavouriteWorkSelectedPickupEvent : AnalyticsEvent(
    eventName = "favourite_work_selected",
    pageName = "pickup"
)
