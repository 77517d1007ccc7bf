/*
 * Suspending function value that forwards to the flow navigator and returns its result as Any?.
 */
package app.booking.navigation2

import app.flow.FlowNavigator

class LoginCompleteAdapter(private val receiver: FlowNavigator): suspend () -> Any? {
  override suspend operator fun invoke() = receiver.onLoginComplete()
}
