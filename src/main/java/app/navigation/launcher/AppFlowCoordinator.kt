package app.navigation.launcher

import com.belronex.core.domain.model.DomainNavigationParams

/**
 * The root navigation of the app: decides which feature flow the launcher opens.
 */
interface AppFlowCoordinator {
    suspend fun start(params: DomainNavigationParams?)
    fun showToast(message: String)
}
