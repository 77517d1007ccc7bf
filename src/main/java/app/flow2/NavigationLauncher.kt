/*
 * Starts the launch flow through FlowNavigator, passing optional navigation parameters in a
 * Bundle, and logs instead of throwing when the flow is unavailable.
 */
package app.flow2

import android.os.Bundle
import app.flow.FlowUnavailableException
import app.logging.logTag
import app.navigation3.FlowNavigator
import app.net.resource.NavigationFlows
import com.belronex.core.domain.model.DomainNavigationParams
import app.logging.Logger as Log

class NavigationLauncher(
    private val navigator: FlowNavigator,
) {
    fun launch(navigationParams: DomainNavigationParams?) {
        try {
            navigator.navigate(
                NavigationFlows.launchFlow,
                Bundle().apply {
                    // When navigationParams is null, the Bundle is sent empty, so the extra key is
                    // absent.
                    navigationParams?.let { putParcelable("EXTRA_NAVIGATION_PARAMS", navigationParams) }
                }
            )
        } catch (e: FlowUnavailableException) {
            Log.error(logTag(), "Flow unavailable", e)
        }
    }
}
