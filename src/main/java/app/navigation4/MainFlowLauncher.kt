package app.navigation4

import com.belronex.core.domain.model.DomainNavigationParams

/**
 * Opens the main (booking) screen: for an immediate ride, or with the params of a booking.
 */
interface MainFlowLauncher {
    fun launchFlow(doesContainPlaceOrders: Boolean = false, params: DomainNavigationParams? = null)
}
