/*
 * Opens a calendar app's insert screen prefilled from a DomainEvent, using whatever context the
 * ActivityProvider returns. The start time goes in as epoch milliseconds, with the title, the
 * description and the location's description as extras. When canResolveIntent passes, the activity
 * is started and Loading is returned. Otherwise a warning naming the intent action is logged, and
 * an ErrorStatus carrying the same text comes back.
 */
package app.navigation3

import android.app.Application
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.provider.CalendarContract
import app.activity.ActivityProvider
import app.error.AppError
import events.DomainEvent
import app.logging.logTag
import app.logging.AppLogger
import app.net.resource.canResolveIntent
import app.result2.Status

class CalendarEventLauncherImpl(
    private val contextProvider: ActivityProvider,
) : CalendarEventLauncher {
    override fun createCalendarEvent(event: DomainEvent): Status {
        val context = contextProvider.getContext()
        // Epoch seconds times 1000 gives milliseconds, so 90 s becomes 90000. A null date or
        // location puts null for that extra.
        val eventIntent = Intent(Intent.ACTION_INSERT).setData(CalendarContract.Events.CONTENT_URI)
            .putExtra(
                CalendarContract.EXTRA_EVENT_BEGIN_TIME,
                event.date?.toEpochSecond()?.times(1000),
            ).putExtra(CalendarContract.Events.TITLE, event.title)
            .putExtra(CalendarContract.Events.DESCRIPTION, event.description)
            .putExtra(
                CalendarContract.Events.EVENT_LOCATION,
                event.location?.description,
            )

        return run {
            var resolved = false
            if (context.canResolveIntent(eventIntent)) {
                if (context is Application) {
                    // If context is not an activity, we have to start the
                    // activity as a new task
                    eventIntent.addFlags(FLAG_ACTIVITY_NEW_TASK)
                }
                resolved = true
                context.startActivity(eventIntent)
            }
            if (resolved) {
                return Status.Loading
            }
            val error =
                "Couldn't resolve the intent action: ${eventIntent.action}"
            AppLogger.warn(logTag(), error)
            Status.ErrorStatus(AppError(message = error))
        }
    }
}
