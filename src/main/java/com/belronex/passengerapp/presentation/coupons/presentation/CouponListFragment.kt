/*
 * Shows the passenger's promo codes in Compose, drawing FavouritesScreen from the list view model.
 * The view model is loaded each time the view is created and refreshed on every resume.
 */
package com.belronex.passengerapp.presentation.coupons.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.coupon.list.PromoCouponListViewModel
import app.di.BaseViewModelFragment2
import app.favourites.compose.FavouritesScreen

/** The passenger's promo codes from the side menu: the coupons and a field to add one (FavouritesScreen draws the list). */
class CouponListFragment : BaseViewModelFragment2<PromoCouponListViewModel>(PromoCouponListViewModel::class.java) {

    override fun isBackNavigationEnabled() = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // This ComposeView, not the base's returned view, becomes the fragment's root.
        return ComposeView(requireContext()).apply { setContent { FavouritesScreen(viewModel) } }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On first show, load runs here and refresh follows in onResume, so both reach the view
        // model.
        viewModel.load()
    }

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }
}
