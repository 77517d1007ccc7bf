package app.flow

import com.belronex.core.domain.model.DomainNavigationParams

/**
 * Starts the flow of a signed-out user, on top of the current screen or not.
 */
interface FlowLauncher {
    suspend fun launch(doesPlaceScreenOnTop: Boolean, params: DomainNavigationParams?)
}
