package com.belronex.booking.presentation.address.search

import app.address.search.SearchAddressFragment

/** The pre-booking confirmation's pickup search. */
internal class SearchPrebookingConfirmationPickupAddressFragment :
    SearchAddressFragment<SearchPrebookingConfirmationPickupAddressViewModel>(SearchPrebookingConfirmationPickupAddressViewModel::class.java)
