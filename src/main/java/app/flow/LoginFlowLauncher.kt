package app.flow

import app.navigation3.FlowNavigator
import app.net.resource.ResourceFlows
import com.belronex.core.domain.model.DomainNavigationParams

/**
 * Opens the login (welcome) screen with the params as extras.
 */
class LoginFlowLauncher(
    private val navigator: FlowNavigator,
) : FlowLauncher {
    override suspend fun launch(doesPlaceScreenOnTop: Boolean, params: DomainNavigationParams?) {
        navigator.navigate(ResourceFlows.LOGIN_FLOW.copy(clearTop = doesPlaceScreenOnTop), params?.toBundle())
    }
}
