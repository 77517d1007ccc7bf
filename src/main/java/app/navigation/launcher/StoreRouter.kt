package app.navigation.launcher

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.activity.ActivityProvider

/**
 * Opens the app's store page (the deprecation notice's update button).
 */
internal class StoreRouter(
    private val activityProvider: ActivityProvider,
) {
    fun navigate(route: String) {
        val context = activityProvider.getContext()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(route))
        // Without an activity on top the store opens in a task of its own.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
