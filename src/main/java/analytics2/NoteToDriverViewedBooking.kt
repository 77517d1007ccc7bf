/*
 * Declares the one note_to_driver_viewed analytics event, with page name booking.
 */
package analytics2

import app.analytics.AnalyticsEvent

object NoteToDriverViewedBooking : AnalyticsEvent(
    eventName = "note_to_driver_viewed",
    pageName = "booking"
)
