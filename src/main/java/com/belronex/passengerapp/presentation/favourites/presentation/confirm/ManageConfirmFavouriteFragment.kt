package com.belronex.passengerapp.presentation.favourites.presentation.confirm

import android.content.Context
import android.os.Bundle
import android.view.View
import app.favourites.nav.FavouriteAddressFragmentInjector
import app.favourites.nav.ManageFavouriteConfirmArgs
import app.favourites.nav.ManageFavouriteViewModel
import app.payments.ui.ConfirmFavouriteFragment
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The confirm step of a new favourite in the manage-favourites flow: the type and address from the
 * address search, a name for a custom place, then save.
 */
class ManageConfirmFavouriteFragment :
    ConfirmFavouriteFragment<ManageFavouriteViewModel>(ManageFavouriteViewModel::class.java) {

    override fun onAttach(context: Context) {
        // The view-model factory comes from the activity component, before the base reads the view model.
        ((requireActivity() as GeneratedComponentManager<*>).generatedComponent() as FavouriteAddressFragmentInjector)
            .inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = ManageFavouriteConfirmArgs.fromBundle(requireArguments())
        viewModel.showFavourite(args.favouriteType, args.favouriteAddress)
    }
}
