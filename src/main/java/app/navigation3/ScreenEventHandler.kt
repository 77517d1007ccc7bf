/*
 * Receives a screen event with optional navigation params that default to null.
 */
package app.navigation3

import com.belronex.core.domain.model.DomainNavigationParams

interface ScreenEventHandler {
    suspend fun handleEvent(params: DomainNavigationParams? = null)
}
