/*
 * Analytics event "add_calendar_selected", reported on the "prebooking_confirmation" page, no
 * params.
 */
package analytics2

import app.analytics.AnalyticsEvent

object AddCalendarSelectedEvent : AnalyticsEvent(
    eventName = "add_calendar_selected",
    pageName = "prebooking_confirmation"
)
