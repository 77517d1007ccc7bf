/*
 * Suspending one-argument function that must run inside a coroutine and returns whatever
 * goToTimePicker yields for the given date.
 */
package app.navigation.callbacks

import app.history.navigation.HistoryCoordinator
import java.time.ZonedDateTime

class GoToTimePickerAction(private val receiver: HistoryCoordinator) : suspend (ZonedDateTime) -> Any? {

	override suspend fun invoke(date: ZonedDateTime): Any? = receiver.goToTimePicker(date)
}
