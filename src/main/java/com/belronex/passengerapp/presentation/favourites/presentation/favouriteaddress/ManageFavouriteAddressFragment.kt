package com.belronex.passengerapp.presentation.favourites.presentation.favouriteaddress

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import app.favourites.BaseFavouritesViewModel
import app.favourites.nav.FavouriteSearchFragmentInjector
import app.favourites.nav.ManageFavouriteAddressArgs
import app.favourites.nav.ManageFavouriteAddressSearchViewModel
import app.favourites.nav.ManageFavouriteAddressViewModel
import app.favourites2.BaseFavouriteAddressFragment
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The address search of a new favourite in the manage-favourites flow: the type comes from the
 * arguments (a custom place without them); the chosen address goes on to the confirm step.
 */
class ManageFavouriteAddressFragment :
    BaseFavouriteAddressFragment<ManageFavouriteAddressViewModel>(ManageFavouriteAddressViewModel::class.java) {

    /** The flow activity's view model, shared by the flow's screens. */
    override val sharedViewModel: BaseFavouritesViewModel by activityViewModels<ManageFavouriteAddressSearchViewModel>()

    override fun onAttach(context: Context) {
        // The view-model factory comes from the activity component, before the base reads the view model.
        ((requireActivity() as GeneratedComponentManager<*>).generatedComponent() as FavouriteSearchFragmentInjector)
            .inject(this)
        super.onAttach(context)
    }

    override fun bindScreen() {
        viewModel.initFavouriteType(ManageFavouriteAddressArgs.fromBundle(arguments ?: Bundle()).favouriteType)
    }
}
