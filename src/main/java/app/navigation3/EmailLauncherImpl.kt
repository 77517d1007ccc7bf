/*
 * Hands a DomainEmail to an email app through a mailto: SENDTO intent, using the
 * ActivityProvider's context. The recipients, subject and body go in as extras; recipients are
 * turned into an array, so a null list gives a null extra. The result follows the same rule as the
 * calendar launcher: Loading once the activity is started, otherwise a logged warning and an
 * ErrorStatus naming the action.
 */
package app.navigation3

import android.app.Application
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.net.Uri
import app.activity.ActivityProvider
import app.email.DomainEmail
import app.error.AppError
import app.logging.logTag
import app.logging.AppLogger
import app.net.resource.canResolveIntent
import app.result2.Status

class EmailLauncherImpl(
    private val contextProvider: ActivityProvider,
) : EmailLauncher {

    override fun sendEmail(email: DomainEmail): Status {
        val context = contextProvider.getContext()
        val emailIntent = Intent(Intent.ACTION_SENDTO)
            .setData(Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, email.to?.toTypedArray())
            .putExtra(Intent.EXTRA_SUBJECT, email.subject)
            .putExtra(Intent.EXTRA_TEXT, email.body)

        return run {
            var resolved = false
            if (context.canResolveIntent(emailIntent)) {
                if (context is Application) {
                    // If context is not an activity, we have to start the activity as a new task
                    emailIntent.addFlags(FLAG_ACTIVITY_NEW_TASK)
                }
                resolved = true
                context.startActivity(emailIntent)
            }
            // resolved is set just before startActivity, so it is true only when a handler was
            // found and the start was attempted.
            if (resolved) {
                return Status.Loading
            }
            val error = "Couldn't resolve the intent action: ${emailIntent.action}"
            AppLogger.warn(logTag(), error)
            Status.ErrorStatus(AppError(error))
        }
    }
}
