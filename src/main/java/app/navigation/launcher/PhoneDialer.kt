/*
 * Opens the system dialer prefilled with a number and reports the outcome as a Status.
 */
package app.navigation.launcher

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import app.activity.ActivityProvider
import app.error.AppError
import app.logging.Logger
import app.navigation3.UrlLauncher
import app.net.resource.canResolveIntent
import app.result2.Status
import app.logging.logTag
import com.vip.taxi.R

/**
 * [UrlLauncher] implementation that opens the system dialer with the given number
 * using [Intent.ACTION_DIAL].
 */
internal class PhoneDialer (
    private val contextProvider: ActivityProvider
) : UrlLauncher{
    /**
     * Prefixes the argument with tel:, so 5551234 becomes tel:5551234, and starts the dial intent
     * only if some activity can resolve it. An Application context gets FLAG_ACTIVITY_NEW_TASK
     * because Android requires a new task when an activity is started from outside an activity.
     * Success returns Status.Loading; otherwise the failure is logged, a short toast is shown and
     * ErrorStatus carries the message.
     */
    override fun openUrl(url: String): Status {
        val context: Context = contextProvider.getContext()

        val uri = Uri.parse("tel:$url")
        val intent = Intent(Intent.ACTION_DIAL, uri)

        return if (context.canResolveIntent(intent)) {
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
            Status.Loading
        } else {
            val errMsg = "Couldn't resolve the intent action: ${intent.action}"
            Logger.error(logTag(), errMsg)
            Toast.makeText(context, R.string.generic_errorToast_callIntent, Toast.LENGTH_SHORT).show()
            Status.ErrorStatus(AppError(message = errMsg))
        }
    }
}
