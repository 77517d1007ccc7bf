/*
 * Bottom sheet of actions for a favourite picked from history. It copies the favourite from the
 * navigation arguments into the view model and then lets the base class set up the view.
 */
package com.belronex.passengerapp.presentation.favourites.presentation.components

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelStore
import androidx.navigation.fragment.navArgs
import app.ui.favourites.BaseHistoryFavouriteFragment
import app.ui.favourites.HistoryFavouriteActionsBottomSheetFragmentArgs
import app.ui.favourites.FavouriteActionsViewModel

class HistoryFavouriteActionsBottomSheetFragment :
    BaseHistoryFavouriteFragment<FavouriteActionsViewModel>(FavouriteActionsViewModel::class.java) {

    /**
     * Read from the host activity on each access, so it needs the fragment to be attached;
     * requireActivity throws otherwise.
     */
    override val store: ViewModelStore get() = requireActivity().viewModelStore

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args: HistoryFavouriteActionsBottomSheetFragmentArgs by navArgs()
        // Set before super.onViewCreated, so the base class's setup already sees the chosen
        // favourite.
        viewModel.selectedFavourite = args.favourite
        super.onViewCreated(view, savedInstanceState)
    }
}
