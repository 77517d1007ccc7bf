/*
 * Hosts the add-favourite flow: onCreate inflates the activity_add_favourite_flow data-binding
 * layout, hands it the view model that the base class provides, shows it, and then asks that view
 * model to load.
 */
package com.belronex.passengerapp.presentation.favourites.presentation

import android.os.Bundle
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import base.BaseFavouritesActivity
import app.ui.binding.AddFavouriteFlowBindingBase
import app.favourites.nav.AddFavouriteAddressSearchViewModel
import com.vip.taxi.R

class AddFavouriteFlowActivity :
    BaseFavouritesActivity<AddFavouriteAddressSearchViewModel>(AddFavouriteAddressSearchViewModel::class.java) {

    lateinit var binding: AddFavouriteFlowBindingBase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Adjust-nothing keeps the window from resizing or panning when the soft keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_add_favourite_flow, null, false)
        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // be observed.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        setContentView(binding.root)
        viewModel.loadOnce()
    }
}
