package com.belronex.passengerapp.presentation.address.search

import android.os.Bundle
import android.view.View
import app.address.search.SearchHistoryEditPrebookingViaAddressViewModel
import app.address.search.ViaHiltFragment

/**
 * The via search of history's pre-booking edit screen (nav_graph_history_action_search_edit_prebooking_via_address):
 * its "id" argument names the via the picked address replaces.
 */
class SearchHistoryEditPrebookingViaAddressFragment :
    ViaHiltFragment<SearchHistoryEditPrebookingViaAddressViewModel>(SearchHistoryEditPrebookingViaAddressViewModel::class.java) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.searchText = requireArguments().getString("id")
        super.onViewCreated(view, savedInstanceState)
    }
}
