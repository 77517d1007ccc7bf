/*
 * Invoking this action starts a coroutine on the main dispatcher that runs the update-selection
 * steps in order.
 */
package app.navigation.launcher

import analytics.DeprecationNoticeUpdateSelectedEvent
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Tracks the update selection, closes the activity and navigates to the route.
 */
internal class DeprecationNoticeLauncher(
    private val coordinator: LauncherFlowCoordinatorImpl,
    private val activity: AppCompatActivity,
    private val route: String
) : () -> Unit {

    override fun invoke() {
        // A fresh scope is made on each call, so calling activity.finish does not cancel the
        // navigation that follows.
        CoroutineScope(Dispatchers.Main).launch {
            coordinator.sessionStore.track(DeprecationNoticeUpdateSelectedEvent)
            activity.finish()
            coordinator.router.navigate(route)
        }
    }
}
