package com.belronex.booking.presentation.address.search

import app.address.search.SearchAddressFragment

/** The pre-booking confirmation's via search. */
internal class SearchPrebookingConfirmationViaAddressFragment :
    SearchAddressFragment<SearchPrebookingConfirmationViaAddressViewModel>(SearchPrebookingConfirmationViaAddressViewModel::class.java)
