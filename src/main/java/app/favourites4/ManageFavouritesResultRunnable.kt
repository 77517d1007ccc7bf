package app.favourites4

import app.di.ManageFavouritesConfirmFavouriteAction
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavouriteType

/**
 * Goes from the address step of manage favourites to the confirm-favourite step with the chosen
 * type and address (kind 0, the only one posted); nothing happens without a nav controller.
 */
class ManageFavouritesResultRunnable(
    private val type: DomainFavouriteType,
    private val address: DomainAddress,
    private val navigator: ManageFavouritesNavigatorImpl,
    private val kind: Int,
) : Runnable {
    override fun run() {
        if (kind == 0) {
            navigator.findNavController()?.navigate(ManageFavouritesConfirmFavouriteAction(type, address))
        }
    }
}
