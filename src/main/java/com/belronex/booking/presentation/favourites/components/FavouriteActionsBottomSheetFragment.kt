/*
 * Shows the actions sheet for one favourite on a FavouriteActionsViewModel and supplies the
 * activity's ViewModelStore as its store.
 */
package com.belronex.booking.presentation.favourites.components

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelStore
import androidx.navigation.fragment.navArgs
import app.dialog2.ComposeDialogFragment
import app.ui.favourites.FavouriteActionsViewModel
import lanveria.FavouriteActionsBottomSheetFragmentArgs

class FavouriteActionsBottomSheetFragment :
    ComposeDialogFragment<FavouriteActionsViewModel>(FavouriteActionsViewModel::class.java) {
    override val store: ViewModelStore get() = requireActivity().viewModelStore

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args: FavouriteActionsBottomSheetFragmentArgs by navArgs()
        // Assigned before super.onViewCreated, so any base-class work at that point already sees
        // the chosen favourite.
        viewModel.selectedFavourite = args.favourite
        super.onViewCreated(view, savedInstanceState)
    }
}
