/*
 * Shows the passenger's coupons through FavouritesScreen in a ComposeView and drives ZoneViewModel
 * by lifecycle: load once for each created view, then refresh on every resume.
 */
package com.belronex.booking.presentation.offer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.booking.callbacks.ViewModelFragment
import app.coupons.ZoneViewModel
import app.favourites.compose.FavouritesScreen

/** The offer sheet's promo codes: the passenger's coupons and a field to add one (FavouritesScreen draws the list). */
class CouponsFragment : ViewModelFragment<ZoneViewModel>(ZoneViewModel::class.java) {

    override fun isBackNavigationEnabled() = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply { setContent { FavouritesScreen(viewModel) } }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs each time a view is created, including after a return from the back stack, so
        // on first display load runs before the refresh in onResume.
        viewModel.load()
    }

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }
}
