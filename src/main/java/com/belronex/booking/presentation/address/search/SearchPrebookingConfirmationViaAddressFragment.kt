package com.belronex.booking.presentation.address.search

import android.os.Bundle
import android.view.View
import app.address.search.SearchAddressFragment

/** The pre-booking confirmation's via search: its "id" argument names the via the picked address replaces. */
internal class SearchPrebookingConfirmationViaAddressFragment :
    SearchAddressFragment<SearchPrebookingConfirmationViaAddressViewModel>(SearchPrebookingConfirmationViaAddressViewModel::class.java) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.viaText = requireArguments().getString("id")
        super.onViewCreated(view, savedInstanceState)
    }
}
