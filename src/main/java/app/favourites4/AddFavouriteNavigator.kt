/*
 * Navigation contract for the add-favourite flow, built on the screen event handler.
 * goToConfirmFavourite is an alias for selectFavourite, and start just forwards its params to
 * handleEvent, so implementers supply only the abstract members.
 */
package app.favourites4

import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import app.navigation3.ScreenEventHandler
import com.belronex.core.domain.model.DomainNavigationParams

interface AddFavouriteNavigator : ScreenEventHandler {
    fun selectFavourite(favouriteType: DomainFavouriteType, address: DomainAddress)
    fun goToConfirmFavourite(favouriteType: DomainFavouriteType, address: DomainAddress) = selectFavourite(favouriteType, address)
    suspend fun start(params: DomainNavigationParams) = handleEvent(params)
    fun openNavHost()
    fun dismiss()
    /** Back from the confirmation to the address search (BackFromConfirmFavouriteAction). */
    fun onBackFromConfirmFavourite()
}
