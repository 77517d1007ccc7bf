package app.navigation5

import com.belronex.core.domain.model.DomainNavigationParams

/**
 * Starts the flow that creates a favourite of the given type.
 */
interface PrimaryFlowLauncher {
    fun launch(params: DomainNavigationParams.CreateFavouriteParams)
}
