/*
 * Function value; invoking it forwards to the flow navigator's login dismissal handler.
 */
package app.booking.navigation2

import app.flow.FlowNavigator

class DismissLoginAdapter(private val receiver: FlowNavigator): () -> Unit {
  override fun invoke() = receiver.onDismissLogin()
}
