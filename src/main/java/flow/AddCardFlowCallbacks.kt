/*
 * Add-card flow hooks: dismissing finishes the flow, and start hands its params to handleEvent.
 */
package flow

import app.navigation3.ScreenEventHandler
import com.belronex.core.domain.model.DomainNavigationParams

interface AddCardFlowCallbacks : ScreenEventHandler {
    fun finishFlow()
    fun onAddCardDismiss() = finishFlow()
    suspend fun start(params: DomainNavigationParams) = handleEvent(params)
}
