package com.belronex.booking.presentation.address.search

import app.address.search.SearchAddressFragment

/** The delivery form's drop-off search (nav_graph_delivery_action_search_delivery_destination_address). */
internal class SearchDeliveryDestinationAddressFragment :
    SearchAddressFragment<SearchDeliveryDestinationAddressViewModel>(SearchDeliveryDestinationAddressViewModel::class.java)
