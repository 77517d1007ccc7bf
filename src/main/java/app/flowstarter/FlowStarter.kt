package app.flowstarter

import com.belronex.core.domain.model.DomainNavigationParams

/**
 * Starts a flow with the params it is opened with; StartFlowStarterAdapter calls it.
 */
interface FlowStarter {
    suspend fun start(params: DomainNavigationParams)
}
