package com.belronex.passengerapp.presentation.address.search

import app.address.search.PickupHiltFragment
import app.address.search.SearchHistoryEditPrebookingPickupAddressViewModel

/** The pickup search of history's pre-booking edit screen (nav_graph_history_action_search_edit_prebooking_pickup_address). */
class SearchHistoryEditPrebookingPickupAddressFragment :
    PickupHiltFragment<SearchHistoryEditPrebookingPickupAddressViewModel>(SearchHistoryEditPrebookingPickupAddressViewModel::class.java)
