/*
 * Suspending function value; each call awaits the coordinator's prebooking-update handler and
 * returns its result as Any?.
 */
package app.booking.navigation2

import app.history.navigation.HistoryCoordinator

class PreBookingUpdateSucceededAdapter(private val receiver: HistoryCoordinator): suspend () -> Any? {
  override suspend operator fun invoke() = receiver.onPreBookingUpdateSucceeded()
}
