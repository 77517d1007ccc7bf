package app.feedback

import android.app.Activity
import app.email.DomainEmail
import app.navigation.launcher.StoreRouter
import app.navigation3.EmailLauncher

/**
 * Opens the page in the browser and the e-mail in a mail app. The about screen calls both from an
 * IO thread, so the intents start on the UI thread.
 */
internal class FeedbackNavigatorImpl(
    private val activity: Activity,
    private val browser: StoreRouter,
    private val mail: EmailLauncher,
) : FeedbackNavigator {
    override fun goToPrivacyPolicy(url: String) = activity.runOnUiThread { browser.navigate(url) }

    override fun goToEmailFeedback(email: DomainEmail) = activity.runOnUiThread { mail.sendEmail(email) }

    override fun dismiss() = activity.finish()
}
