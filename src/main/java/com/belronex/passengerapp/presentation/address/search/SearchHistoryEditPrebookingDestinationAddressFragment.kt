package com.belronex.passengerapp.presentation.address.search

import app.address.search.DestinationHiltFragment
import app.address.search.SearchHistoryEditPrebookingDestinationAddressViewModel

/** The destination search of history's pre-booking edit screen (nav_graph_history_action_search_edit_prebooking_destination_address). */
class SearchHistoryEditPrebookingDestinationAddressFragment :
    DestinationHiltFragment<SearchHistoryEditPrebookingDestinationAddressViewModel>(SearchHistoryEditPrebookingDestinationAddressViewModel::class.java)
