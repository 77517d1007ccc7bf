/*
 * Analytics event "add_calendar_failed", reported on the "prebooking_confirmation" page, no
 * params.
 */
package analytics2

import app.analytics.AnalyticsEvent

object AddCalendarFailedEvent : AnalyticsEvent(
    eventName = "add_calendar_failed",
    pageName = "prebooking_confirmation"
)
