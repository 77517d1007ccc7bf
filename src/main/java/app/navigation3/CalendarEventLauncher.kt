/*
 * Creates a calendar entry from a DomainEvent and reports a Status.
 */
package app.navigation3

import events.DomainEvent
import app.result2.Status

interface CalendarEventLauncher {
    fun createCalendarEvent(event: DomainEvent): Status
}
