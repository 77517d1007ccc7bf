/*
 * Function value that passes the given DomainEmail unchanged to the feedback navigator's email
 * feedback step.
 */
package app.booking.navigation2

import app.feedback.FeedbackNavigator
import app.email.DomainEmail

class EmailFeedbackAdapter(private val receiver: FeedbackNavigator): (DomainEmail) ->
    Unit {
  override fun invoke(p1: DomainEmail) = receiver.goToEmailFeedback(p1)
}
