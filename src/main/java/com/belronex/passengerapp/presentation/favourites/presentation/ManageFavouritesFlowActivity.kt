/*
 * Hosts the manage-favourites flow in the same way as the add flow, but binds
 * activity_manage_favourites_flow to a ManageFavouriteAddressSearchViewModel. Child fragments can
 * reach this view model through the activity.
 */
package com.belronex.passengerapp.presentation.favourites.presentation

import android.os.Bundle
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import base.BaseFavouritesFlowActivity
import databinding.ManageFavouritesFlowBindingBase
import app.favourites.nav.ManageFavouriteAddressSearchViewModel
import com.vip.taxi.R

class ManageFavouritesFlowActivity :
    BaseFavouritesFlowActivity<ManageFavouriteAddressSearchViewModel>(ManageFavouriteAddressSearchViewModel::class.java) {

    lateinit var binding: ManageFavouritesFlowBindingBase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_manage_favourites_flow, null, false)
        // Binding expressions only follow LiveData once a lifecycle owner is set; otherwise the
        // views would not update.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        setContentView(binding.root)
        // The load is requested after setContentView, once the bound views exist.
        viewModel.loadOnce()
    }
}
