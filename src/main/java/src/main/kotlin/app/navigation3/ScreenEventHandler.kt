package app.navigation3

import app.navigation.DomainNavigationParams

/**
 * params defaults to null, so events can be sent without navigation data.
 */
interface ScreenEventHandler {
    suspend fun handleEvent(params: DomainNavigationParams? = null)
}
