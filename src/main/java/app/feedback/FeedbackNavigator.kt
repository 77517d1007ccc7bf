package app.feedback

import app.email.DomainEmail

/**
 * The about screen's ways out (PrivacyPolicyAdapter, EmailFeedbackAdapter): the privacy policy's
 * page and a feedback e-mail.
 */
interface FeedbackNavigator {
    fun goToPrivacyPolicy(url: String)
    fun goToEmailFeedback(email: DomainEmail)
    /** The about screen closes (DismissAdapter, the about view model's dismissAction). */
    fun dismiss()
}
