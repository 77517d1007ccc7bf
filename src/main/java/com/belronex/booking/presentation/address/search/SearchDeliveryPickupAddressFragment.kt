package com.belronex.booking.presentation.address.search

import app.address.search.SearchAddressFragment

/** The delivery form's pickup search (nav_graph_delivery_action_search_delivery_pickup_address). */
internal class SearchDeliveryPickupAddressFragment :
    SearchAddressFragment<SearchDeliveryPickupAddressViewModel>(SearchDeliveryPickupAddressViewModel::class.java)
