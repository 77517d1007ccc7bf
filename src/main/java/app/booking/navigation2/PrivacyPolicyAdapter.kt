/*
 * Function value that passes its string argument unchanged to the feedback navigator.
 */
package app.booking.navigation2

import app.feedback.FeedbackNavigator

class PrivacyPolicyAdapter(private val receiver: FeedbackNavigator): (String) -> Unit {
  override fun invoke(p1: String) = receiver.goToPrivacyPolicy(p1)
}
