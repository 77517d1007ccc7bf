/*
 * Navigation contract for managing saved favourites. Its defaults send goToConfirmFavourite to
 * selectFavourite and start to handleEvent. Both onBackFromConfirmFavourite and
 * onBackFromAlreVelAddress go to goBack, so an implementation sets back behaviour in one place.
 */
package app.favourites4

import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import app.navigation3.ScreenEventHandler
import com.belronex.core.domain.model.DomainNavigationParams

interface ManageFavouritesNavigator : ScreenEventHandler {
    fun selectFavourite(type: DomainFavouriteType, address: DomainAddress)
    fun goToConfirmFavourite(type: DomainFavouriteType, address: DomainAddress) = selectFavourite(type, address)
    suspend fun start(params: DomainNavigationParams) = handleEvent(params)
    fun openNavHost()
    fun dismiss()
    fun removeFavourite(type: DomainFavouriteType)
    fun goBack()
    fun onBackFromConfirmFavourite() = goBack()
    fun onBackFromAlreVelAddress() = goBack()
    fun openAddFlow()
}
