package app.navigation

import app.navigation3.ScreenEventHandler
import com.belronex.core.domain.model.DomainNavigationParams

/**
 * Adds onboarding navigation to ScreenEventHandler; awaitCompletion and start suspend.
 */
interface OnboardingFlowCoordinator : ScreenEventHandler {
    fun openWithParams(params: String)
    fun navigateBack()
    suspend fun awaitCompletion()
    fun dismissFlow()

    /** Starts the flow from another screen: the first step still missing opens. */
    suspend fun start(params: DomainNavigationParams?) = handleEvent(params)
}
