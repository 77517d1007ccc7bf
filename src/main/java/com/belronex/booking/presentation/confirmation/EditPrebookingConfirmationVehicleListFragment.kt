/*
 * Dialog fragment that reads a fleet id from its navigation arguments and loads the prebooking
 * vehicle list for that fleet.
 */
package com.belronex.booking.presentation.confirmation

import androidx.navigation.fragment.navArgs
import app.prebooking.EditPrebookingConfirmationVehicleListFragmentArgs
import app.prebooking.PrebookingVehicleListViewModel
import app.vehicle.ComposeDialogFragment

internal class EditPrebookingConfirmationVehicleListFragment :
    ComposeDialogFragment<PrebookingVehicleListViewModel>(
        PrebookingVehicleListViewModel::class.java
    ) {

    override fun initViews() {
        // The navArgs delegate builds the arguments on first access and throws if the fragment has
        // no arguments bundle.
        val args: EditPrebookingConfirmationVehicleListFragmentArgs by navArgs()
        viewModel.load(args.fleetId)
    }
}
