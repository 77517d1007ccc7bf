package app.flow

import android.content.Intent
import app.activity.ActivityProvider

/**
 * After sign-in the launcher (SplashActivity) starts afresh and routes the signed-in user; leaving
 * the login screen without signing in closes the app's screens.
 */
class LoginFlowNavigator(private val activityProvider: ActivityProvider) : FlowNavigator {

    override suspend fun onLoginComplete() {
        val context = activityProvider.getContext()
        context.startActivity(
            Intent().setClass(context, Class.forName(LAUNCHER_ACTIVITY))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }

    override fun onDismissLogin() {
        activityProvider.currentActivity()?.finishAffinity()
    }

    private companion object {
        const val LAUNCHER_ACTIVITY = "com.belronex.passengerapp.presentation.splash.presentation.SplashActivity"
    }
}
