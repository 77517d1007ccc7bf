package app.flowopener

import com.belronex.core.domain.model.DomainNavigationParams

/**
 * Starts a flow with the params it is opened with; StartFlowOpenerAdapter calls it.
 */
interface FlowOpener {
    suspend fun start(params: DomainNavigationParams)
}
