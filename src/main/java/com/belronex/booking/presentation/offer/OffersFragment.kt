package com.belronex.booking.presentation.offer

import app.prebooking.PrebookingVehicleListViewModel
import app.vehicle.ComposeDialogFragment

/**
 * The offers of the offer sheet's selected fleet (its info button, BookingOffersArgs): the vehicle
 * list; the offer confirmed there becomes the sheet's selected offer.
 */
internal class OffersFragment :
    ComposeDialogFragment<PrebookingVehicleListViewModel>(PrebookingVehicleListViewModel::class.java) {

    override fun initViews() {
        viewModel.load(requireArguments().getString("fleetId").orEmpty())
    }
}
