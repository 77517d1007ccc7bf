/*
 * Function value; invoking it calls dismiss on the feedback navigator and returns nothing.
 */
package app.booking.navigation2

import app.feedback.FeedbackNavigator

class DismissAdapter(private val receiver: FeedbackNavigator): () -> Unit {
  override fun invoke() = receiver.dismiss()
}
