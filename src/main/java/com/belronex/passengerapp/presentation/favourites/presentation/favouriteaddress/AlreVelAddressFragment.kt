/*
 * Supplies the screen's view model with the activity-scoped shared view model. When the screen is
 * bound, it also passes the favourite type from the navigation arguments into its own view model.
 */
package com.belronex.passengerapp.presentation.favourites.presentation.favouriteaddress

import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import app.favourites.BaseFavouritesViewModel
import app.favourites.nav.ManageFavouriteAddressSearchViewModel
import app.favourites2.BaseAlreVelAddressFragment
import app.favourites2.AlreVelAddressFragmentArgs
import app.favourites2.AlreVelAddressViewModel

class AlreVelAddressFragment :
    BaseAlreVelAddressFragment<AlreVelAddressViewModel>(AlreVelAddressViewModel::class.java) {

    /**
     * activityViewModels scopes this to the host activity. Every fragment there that asks for
     * ManageFavouriteAddressSearchViewModel gets the same instance, seen here as a
     * BaseFavouritesViewModel.
     */
    override val sharedViewModel: BaseFavouritesViewModel by activityViewModels<ManageFavouriteAddressSearchViewModel>()

    override fun bindScreen() {
        val args: AlreVelAddressFragmentArgs by navArgs()
        // navArgs is lazy, so the arguments are read on this first access. If the fragment has no
        // arguments bundle, the read throws.
        viewModel.initFavouriteType(args.favouriteType)
    }
}
