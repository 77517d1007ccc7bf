package app.favourites4

import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import app.navigation3.ScreenEventHandler

/**
 * Navigation actions for the add-favourite flow, plus screen event handling.
 */
interface AddFavouriteNavigator : ScreenEventHandler {
    fun selectFavourite(favouriteType: DomainFavouriteType, address: DomainAddress)
    fun openNavHost()
    fun dismiss()
}
