/*
 * Analytics event "note_to_driver_selected", reported on the "booking" page, no params.
 */
package analytics2

import app.analytics.AnalyticsEvent

object NoteToDriverSelectedEvent : AnalyticsEvent(
    eventName = "note_to_driver_selected",
    pageName = "booking"
)
