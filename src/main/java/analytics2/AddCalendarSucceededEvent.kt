/*
 * Analytics event "add_calendar_succeeded", reported on the "prebooking_confirmation" page, no
 * params.
 */
package analytics2

import app.analytics.AnalyticsEvent

object AddCalendarSucceededEvent : AnalyticsEvent(
    eventName = "add_calendar_succeeded",
    pageName = "prebooking_confirmation"
)
