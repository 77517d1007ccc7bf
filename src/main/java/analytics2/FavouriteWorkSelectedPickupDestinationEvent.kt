/*
 * "favourite_work_selected" on "pickup_destination"; same event name as the "pickup" variant.
 */
package analytics2

import app.analytics.AnalyticsEvent

object FavouriteWorkSelectedPickupDestinationEvent : AnalyticsEvent(
    eventName = "favourite_work_selected",
    pageName = "pickup_destination"
)
