/*
 * Shows the prebooking vehicle list for the fleet named in the navigation arguments by passing
 * that fleet id to the view model's load.
 */
package com.belronex.passengerapp.presentation.history.presentation.historyconfirmation

import androidx.navigation.fragment.navArgs
import app.history.prebooking.HistoryEditPrebookingVehicleListFragmentArgs
import app.history.prebooking.HistoryPrebookingVehicleViewModel
import app.history.prebooking.HiltPrebookingVehicleListFragment

class HistoryEditPrebookingVehicleListFragment :
    HiltPrebookingVehicleListFragment<HistoryPrebookingVehicleViewModel>(HistoryPrebookingVehicleViewModel::class.java) {

    override fun initViews() {
        val args: HistoryEditPrebookingVehicleListFragmentArgs by navArgs()
        // navArgs resolves here on first access and throws if the fragment has no arguments.
        viewModel.load(fleetId = args.fleetId)
    }
}
