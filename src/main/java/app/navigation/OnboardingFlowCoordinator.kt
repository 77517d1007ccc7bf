package app.navigation

import app.navigation3.ScreenEventHandler

/**
 * Adds onboarding navigation to ScreenEventHandler; awaitCompletion is the only suspending call.
 */
interface OnboardingFlowCoordinator : ScreenEventHandler {
    fun openWithParams(params: String)
    fun navigateBack()
    suspend fun awaitCompletion()
    fun dismissFlow()
}
