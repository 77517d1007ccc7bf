/*
 * Invoking this action starts a coroutine on the main dispatcher that records the
 * deprecation-notice-viewed event through the coordinator's session store.
 */
package app.navigation.launcher

import analytics.DeprecationNoticeViewedEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class DeprecationNoticeDelayLauncher(
    private val coordinator: LauncherFlowCoordinatorImpl
) : () -> Unit {

    override fun invoke() {
        CoroutineScope(Dispatchers.Main).launch {
            coordinator.sessionStore.track(DeprecationNoticeViewedEvent)
        }
    }
}
