package app.favourites4

import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import app.navigation3.ScreenEventHandler

/**
 * Navigation actions for the manage-favourites flow, plus screen event handling.
 */
interface ManageFavouritesNavigator : ScreenEventHandler {
    fun selectFavourite(type: DomainFavouriteType, address: DomainAddress)
    fun openNavHost()
    fun dismiss()
    fun removeFavourite(type: DomainFavouriteType)
    fun goBack()
    fun openAddFlow()
}
