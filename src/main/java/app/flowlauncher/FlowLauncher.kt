package app.flowlauncher

import com.belronex.core.domain.model.DomainNavigationParams

/**
 * Starts a flow with the params it is opened with; StartFlowLauncherAdapter calls it.
 */
interface FlowLauncher {
    suspend fun start(params: DomainNavigationParams)
}
