package app.navigation5

import com.belronex.core.domain.model.DomainNavigationParams

/**
 * Starts the flow a screen's UI or feedback event asks for.
 */
interface SecondaryFlowLauncher {
    fun launch(params: DomainNavigationParams)
}
