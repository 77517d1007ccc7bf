/*
 * Analytics event "note_to_driver_saved", reported on the "booking" page, no params.
 */
package analytics2

import app.analytics.AnalyticsEvent

object NoteToDriverSavedEvent : AnalyticsEvent(
    eventName = "note_to_driver_saved",
    pageName = "booking"
)
