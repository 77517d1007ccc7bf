/*
 * Function object that wraps a favourite type in create-favourite navigation params and hands them
 * to onLocationChanged.
 */
package pickup

import com.belronex.core.domain.model.favourites.DomainFavouriteType
import com.belronex.core.domain.model.DomainNavigationParams

class AddFavouriteRef(private val viewModel: PickupViewModel2) : (DomainFavouriteType) -> Unit {
    override fun invoke(type: DomainFavouriteType) {
        val params = DomainNavigationParams.CreateFavouriteParams(type)
        viewModel.onLocationChanged(params)
    }
}
