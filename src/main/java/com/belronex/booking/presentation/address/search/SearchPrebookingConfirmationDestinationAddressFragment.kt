package com.belronex.booking.presentation.address.search

import app.address.search.SearchAddressFragment

/** The pre-booking confirmation's destination search. */
internal class SearchPrebookingConfirmationDestinationAddressFragment :
    SearchAddressFragment<SearchPrebookingConfirmationDestinationAddressViewModel>(SearchPrebookingConfirmationDestinationAddressViewModel::class.java)
